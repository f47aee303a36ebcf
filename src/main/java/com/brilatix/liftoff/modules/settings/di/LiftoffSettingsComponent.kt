package com.brilatix.liftoff.modules.settings.di

import com.brilatix.liftoff.modules.settings.view.LiftoffSettingsFragment
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(
    modules = [
        LiftoffSettingsModule::class
    ]
)
interface LiftoffSettingsComponent {

    @Subcomponent.Factory
    fun interface Factory {
        fun create(
            @BindsInstance
            fragment: LiftoffSettingsFragment
        ): LiftoffSettingsComponent
    }

    fun inject(fragment: LiftoffSettingsFragment)

}
