/*
 * Builds the dependency graph for one building picker screen, taking shared services from
 * AppComponent and the fragment instance from the factory's caller.
 */
package com.brilatix.modules.buildings.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.modules.buildings.contract.BuildingsContract
import com.brilatix.modules.buildings.router.BuildingsRouter
import com.brilatix.modules.buildings.view.BuildingsFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [BuildingsModule::class])
interface BuildingsComponent {

    fun inject(fragment: BuildingsFragment)

    @Component.Factory
    interface Factory {
        // Binding the fragment instance lets BuildingsRouter's constructor receive it.
        fun create(appComponent: AppComponent, @BindsInstance fragment: BuildingsFragment): BuildingsComponent
    }
}

@Module
abstract class BuildingsModule {
    /**
     * Any request for the contract's Router gets a BuildingsRouter.
     */
    @Binds
    abstract fun bindRouter(router: BuildingsRouter): BuildingsContract.Router
}
