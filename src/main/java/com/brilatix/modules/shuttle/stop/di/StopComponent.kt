/*
 * Wires the stop screen with Dagger. The component depends on the app component, takes the
 * fragment as a bound instance, and supplies StopRouter for the router contract.
 */
package com.brilatix.modules.shuttle.stop.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.modules.shuttle.stop.contract.StopContract
import com.brilatix.modules.shuttle.stop.router.StopRouter
import com.brilatix.modules.shuttle.stop.view.StopFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [StopModule::class])
interface StopComponent {

    fun inject(fragment: StopFragment)

    @Component.Factory
    interface Factory {
        // A fresh component per fragment keeps the router tied to the fragment it was created for.
        fun create(appComponent: AppComponent, @BindsInstance fragment: StopFragment): StopComponent
    }
}

@Module
abstract class StopModule {
    @Binds
    abstract fun bindRouter(router: StopRouter): StopContract.Router
}
