package com.brilatix.liftoff.modules.liftoffmain.di

import com.brilatix.liftoff.modules.liftoffmain.view.LiftoffMainFragment

import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [LiftoffMainModule::class])
interface LiftoffMainComponent {
    @Subcomponent.Factory
    interface Factory{
        /**
         * Binds the fragment so the router can receive it as a constructor dependency.
         */
        fun create(@BindsInstance fragment: LiftoffMainFragment): LiftoffMainComponent
    }
    fun inject(fragment: LiftoffMainFragment)
}
