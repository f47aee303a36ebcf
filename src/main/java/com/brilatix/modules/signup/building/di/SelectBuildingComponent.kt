/*
 * Wires the building selection screen with Dagger. The component depends on the app component,
 * takes the fragment as a bound instance, and supplies SelectBuildingRouter for the router
 * contract.
 */
package com.brilatix.modules.signup.building.di

import com.brilatix.app.di.ScreenScope
import com.brilatix.app.di.AppComponent
import com.brilatix.modules.signup.building.contract.SelectBuildingContract
import com.brilatix.modules.signup.building.router.SelectBuildingRouter
import com.brilatix.modules.signup.building.view.SelectBuildingFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [SelectBuildingModule::class])
interface SelectBuildingComponent {

    fun inject(fragment: SelectBuildingFragment)

    @Component.Factory
    interface Factory {
        // The fragment bound here lets Dagger build SelectBuildingRouter, while the app component
        // provides the shared services.
        fun create(appComponent: AppComponent, @BindsInstance fragment: SelectBuildingFragment): SelectBuildingComponent
    }
}

@Module
abstract class SelectBuildingModule {
    @Binds
    abstract fun bindRouter(router: SelectBuildingRouter): SelectBuildingContract.Router
}
