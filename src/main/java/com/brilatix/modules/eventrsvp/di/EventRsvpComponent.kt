/*
 * Builds the RSVP bottom sheet's graph from the app component alone, with no module. The sheet is
 * bound as an instance, and everything else the presenter needs comes from the app component.
 */
package com.brilatix.modules.eventrsvp.di

import com.brilatix.app.di.ScreenScope
import com.brilatix.app.di.AppComponent
import com.brilatix.modules.eventrsvp.view.EventRsvpBottomSheet
import dagger.BindsInstance
import dagger.Component

@ScreenScope
@Component(dependencies = [AppComponent::class])
interface EventRsvpComponent {

    fun inject(bottomSheet: EventRsvpBottomSheet)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance bottomSheet: EventRsvpBottomSheet): EventRsvpComponent
    }
}
