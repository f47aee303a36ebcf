/*
 * Wires the routes screen with Dagger. The component depends on the app component, takes the
 * fragment as a bound instance, and supplies RoutesRouter for the router contract.
 */
package com.brilatix.modules.shuttle.routes.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.modules.shuttle.routes.contract.RoutesContract
import com.brilatix.modules.shuttle.routes.router.RoutesRouter
import com.brilatix.modules.shuttle.routes.view.RoutesFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [RoutesModule::class])
interface RoutesComponent {

    fun inject(fragment: RoutesFragment)

    @Component.Factory
    interface Factory {
        // The bound fragment is what RoutesRouter uses to navigate, so it must be the one being
        // injected.
        fun create(appComponent: AppComponent, @BindsInstance fragment: RoutesFragment): RoutesComponent
    }
}

@Module
abstract class RoutesModule {
    @Binds
    abstract fun bindRouter(router: RoutesRouter): RoutesContract.Router
}
