/*
 * Builds the SSO sign-in screen's dependency graph on top of the app-wide component. The factory
 * receives the app component and the fragment, and the module binds the contract's router type to
 * SsoRouter, so the presenter can depend on the interface.
 */
package com.brilatix.modules.sso.di

import com.brilatix.app.di.ScreenScope
import com.brilatix.app.di.AppComponent
import com.brilatix.modules.sso.contract.SsoContract
import com.brilatix.modules.sso.router.SsoRouter
import com.brilatix.modules.sso.view.SsoSignInFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [SsoModule::class])
interface SsoComponent {

    fun inject(fragment: SsoSignInFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: SsoSignInFragment): SsoComponent
    }
}

@Module
abstract class SsoModule {
    @Binds
    abstract fun bindRouter(router: SsoRouter): SsoContract.Router
}
