/*
 * Wires the route info screen with Dagger. The component depends on the app component, takes the
 * fragment as a bound instance, and supplies RouteInfoRouter for the router contract.
 */
package com.brilatix.modules.shuttle.routeinfo.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.modules.shuttle.routeinfo.contract.RouteInfoContract
import com.brilatix.modules.shuttle.routeinfo.router.RouteInfoRouter
import com.brilatix.modules.shuttle.routeinfo.view.RouteInfoFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [RouteInfoModule::class])
interface RouteInfoComponent {

    fun inject(fragment: RouteInfoFragment)

    @Component.Factory
    interface Factory {
        // Binding the fragment here lets Dagger build RouteInfoRouter, whose constructor needs
        // that fragment; the app component supplies the remaining services.
        fun create(appComponent: AppComponent, @BindsInstance fragment: RouteInfoFragment): RouteInfoComponent
    }
}

@Module
abstract class RouteInfoModule {
    @Binds
    abstract fun bindRouter(router: RouteInfoRouter): RouteInfoContract.Router
}
