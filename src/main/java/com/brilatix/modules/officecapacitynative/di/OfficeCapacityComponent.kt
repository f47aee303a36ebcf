/*
 * Dagger wiring for the office capacity screen. The factory takes the app component as a
 * dependency and binds the fragment instance that the router's constructor needs. The module binds
 * that router as the contract's Router, and inject then fills the fragment from this graph.
 */
package com.brilatix.modules.officecapacitynative.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.modules.officecapacitynative.contract.OfficeCapacityContract
import com.brilatix.modules.officecapacitynative.router.OfficeCapacityRouter
import com.brilatix.modules.officecapacitynative.view.OfficeCapacityFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [OfficeCapacityModule::class])
interface OfficeCapacityComponent {

    fun inject(fragment: OfficeCapacityFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: OfficeCapacityFragment): OfficeCapacityComponent
    }
}

@Module
abstract class OfficeCapacityModule {
    @Binds
    abstract fun bindRouter(router: OfficeCapacityRouter): OfficeCapacityContract.Router
}
