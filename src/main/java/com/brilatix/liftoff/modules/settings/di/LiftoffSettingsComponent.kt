/*
 * Builds the settings screen's object graph. create takes the AppComponent and the
 * LiftoffSettingsFragment, and inject fills the fragment's members from LiftoffSettingsModule.
 */
package com.brilatix.liftoff.modules.settings.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.liftoff.modules.settings.view.LiftoffSettingsFragment
import dagger.BindsInstance
import dagger.Component

@ScreenScope
@Component(
    dependencies = [AppComponent::class],
    modules = [
        LiftoffSettingsModule::class
    ]
)
internal interface LiftoffSettingsComponent {

    @Component.Factory
    fun interface Factory {
        /**
         * The fragment bound here is the one LiftoffSettingsRouter receives.
         */
        fun create(
            appComponent: AppComponent,
            @BindsInstance
            fragment: LiftoffSettingsFragment
        ): LiftoffSettingsComponent
    }

    fun inject(fragment: LiftoffSettingsFragment)

}
