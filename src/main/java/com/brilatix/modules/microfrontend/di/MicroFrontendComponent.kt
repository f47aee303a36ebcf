/*
 * Dagger component that injects the micro-frontend fragment from AppComponent's bindings and from
 * the fragment instance given to its factory.
 */
package com.brilatix.modules.microfrontend.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.modules.microfrontend.contract.MicroFrontendContract
import com.brilatix.modules.microfrontend.router.MicroFrontendRouter
import com.brilatix.modules.microfrontend.view.MicroFrontendFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [MicroFrontendModule::class])
interface MicroFrontendComponent {

    fun inject(fragment: MicroFrontendFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: MicroFrontendFragment): MicroFrontendComponent
    }
}

@Module
abstract class MicroFrontendModule {
    /**
     * Binds MicroFrontendRouter as the contract's Router, so the presenter can ask for the
     * interface; the router itself is built with the fragment the factory bound.
     */
    @Binds
    abstract fun bindRouter(router: MicroFrontendRouter): MicroFrontendContract.Router
}
