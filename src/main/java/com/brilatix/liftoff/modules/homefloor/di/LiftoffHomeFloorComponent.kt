package com.brilatix.liftoff.modules.homefloor.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.liftoff.modules.homefloor.view.LiftoffHomeFloorFragment
import dagger.BindsInstance
import dagger.Component

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [LiftoffHomeFloorModule::class])
interface LiftoffHomeFloorComponent {

    fun inject(view: LiftoffHomeFloorFragment)

    @Component.Factory
    interface Factory {
        // The fragment passed here becomes injectable inside this component, which the router's
        // constructor needs.
        fun create(appComponent: AppComponent, @BindsInstance fragment: LiftoffHomeFloorFragment): LiftoffHomeFloorComponent
    }
}
