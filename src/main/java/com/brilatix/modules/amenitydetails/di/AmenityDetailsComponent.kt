/*
 * Builds the dependency graph for one amenity details screen from AppComponent's services and the
 * fragment handed to the factory.
 */
package com.brilatix.modules.amenitydetails.di

import com.brilatix.app.di.ScreenScope
import com.brilatix.app.di.AppComponent
import com.brilatix.modules.amenitydetails.contract.AmenityDetailsContract
import com.brilatix.modules.amenitydetails.router.AmenityDetailsRouter
import com.brilatix.modules.amenitydetails.view.AmenityDetailsFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [AmenityDetailsModule::class])
interface AmenityDetailsComponent {

    fun inject(fragment: AmenityDetailsFragment)

    @Component.Factory
    interface Factory {
        // The bound fragment instance is what AmenityDetailsRouter's constructor receives.
        fun create(appComponent: AppComponent, @BindsInstance fragment: AmenityDetailsFragment): AmenityDetailsComponent
    }
}

@Module
abstract class AmenityDetailsModule {
    /**
     * Requests for the contract's Router resolve to AmenityDetailsRouter.
     */
    @Binds
    abstract fun bindRouter(router: AmenityDetailsRouter): AmenityDetailsContract.Router
}
