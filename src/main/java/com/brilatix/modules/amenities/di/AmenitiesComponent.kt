/*
 * Builds the dependency graph for one amenities screen, taking shared services from AppComponent
 * and the fragment instance from whoever calls the factory.
 */
package com.brilatix.modules.amenities.di

import com.brilatix.app.di.ScreenScope
import com.brilatix.app.di.AppComponent
import com.brilatix.modules.amenities.contract.AmenitiesContract
import com.brilatix.modules.amenities.router.AmenitiesRouter
import com.brilatix.modules.amenities.view.AmenitiesFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [AmenitiesModule::class])
interface AmenitiesComponent {

    fun inject(fragment: AmenitiesFragment)

    @Component.Factory
    interface Factory {
        // Binding the fragment instance lets AmenitiesRouter's constructor receive it.
        fun create(appComponent: AppComponent, @BindsInstance fragment: AmenitiesFragment): AmenitiesComponent
    }
}

@Module
abstract class AmenitiesModule {
    /**
     * Any request for the contract's Router gets an AmenitiesRouter.
     */
    @Binds
    abstract fun bindRouter(router: AmenitiesRouter): AmenitiesContract.Router
}
