package com.brilatix.liftoff.modules.homefloor.di

import com.brilatix.liftoff.modules.homefloor.view.LiftoffHomeFloorFragment
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [LiftoffHomeFloorModule::class])
interface LiftoffHomeFloorComponent {

    fun inject(view: LiftoffHomeFloorFragment)

    @Subcomponent.Factory
    interface Factory {
        // The fragment passed here becomes injectable inside this subcomponent, which the router's
        // constructor needs.
        fun create(@BindsInstance fragment: LiftoffHomeFloorFragment): LiftoffHomeFloorComponent
    }
}
