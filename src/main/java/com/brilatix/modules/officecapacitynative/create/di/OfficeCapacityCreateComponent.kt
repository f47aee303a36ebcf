/*
 * Dagger wiring for the create-request screen. The factory takes the app component as a dependency
 * and binds the given fragment instance, which the router's injected constructor needs. The module
 * then binds that router to the contract's Router type, and inject fills the fragment's injected
 * members from this graph.
 */
package com.brilatix.modules.officecapacitynative.create.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.modules.officecapacitynative.create.contract.OfficeCapacityCreateContract
import com.brilatix.modules.officecapacitynative.create.router.OfficeCapacityCreateRouter
import com.brilatix.modules.officecapacitynative.create.view.OfficeCapacityCreateFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [OfficeCapacityCreateModule::class])
interface OfficeCapacityCreateComponent {

    fun inject(fragment: OfficeCapacityCreateFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: OfficeCapacityCreateFragment): OfficeCapacityCreateComponent
    }
}

@Module
abstract class OfficeCapacityCreateModule {
    @Binds
    abstract fun bindRouter(router: OfficeCapacityCreateRouter): OfficeCapacityCreateContract.Router
}
