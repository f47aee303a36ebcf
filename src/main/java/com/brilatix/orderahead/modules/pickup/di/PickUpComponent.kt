/*
 * Dagger component of one pick-up tab, scoped to that tab and fed by AppComponent; it injects
 * PickUpFragment.
 */
package com.brilatix.orderahead.modules.pickup.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.orderahead.modules.pickup.view.PickUpFragment
import dagger.BindsInstance
import dagger.Component

@ScreenScope
@Component(dependencies = [AppComponent::class])
interface PickUpComponent {

    fun inject(fragment: PickUpFragment)

    @Component.Factory
    interface Factory {
        // The fragment is bound so that PickUpRouter can receive it.
        fun create(appComponent: AppComponent, @BindsInstance fragment: PickUpFragment): PickUpComponent
    }
}
