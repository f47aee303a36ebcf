/*
 * Builds the update-blocker screen's graph from the app component and the fragment. With no
 * module, the screen's other types must come from their @Inject constructors.
 */
package com.brilatix.modules.updateblocker.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.modules.updateblocker.view.UpdateBlockerFragment
import dagger.BindsInstance
import dagger.Component

@ScreenScope
@Component(dependencies = [AppComponent::class])
interface UpdateBlockerComponent {

    fun inject(fragment: UpdateBlockerFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: UpdateBlockerFragment): UpdateBlockerComponent
    }
}
