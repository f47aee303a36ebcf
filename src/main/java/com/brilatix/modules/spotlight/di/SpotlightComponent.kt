/*
 * Dagger wiring for the spotlight screen. Built from the app component with the fragment bound as
 * an instance, it maps the router contract to SpotlightRouter, which takes that fragment, and
 * injects the fragment.
 */
package com.brilatix.modules.spotlight.di

import com.brilatix.app.di.ScreenScope
import com.brilatix.app.di.AppComponent
import com.brilatix.modules.spotlight.contract.SpotlightContract
import com.brilatix.modules.spotlight.router.SpotlightRouter
import com.brilatix.modules.spotlight.view.SpotlightFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [SpotlightModule::class])
interface SpotlightComponent {

    fun inject(fragment: SpotlightFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: SpotlightFragment): SpotlightComponent
    }
}

@Module
abstract class SpotlightModule {
    @Binds
    abstract fun bindRouter(router: SpotlightRouter): SpotlightContract.Router
}
