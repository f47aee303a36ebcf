package com.brilatix.liftoff.modules.warning.di

import com.brilatix.liftoff.modules.warning.view.WarningFragment
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(
    modules = [
        WarningModule::class
    ]
)
interface WarningComponent {

    @Subcomponent.Factory
    fun interface Factory {
        fun create(
            @BindsInstance
            fragment: WarningFragment
        ): WarningComponent
    }

    fun inject(fragment: WarningFragment)

}
