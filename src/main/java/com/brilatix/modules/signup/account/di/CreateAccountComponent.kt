/*
 * Wires the create-account screen with Dagger. The component depends on the app component, takes
 * the fragment as a bound instance, and supplies CreateAccountRouter for the router contract.
 */
package com.brilatix.modules.signup.account.di

import com.brilatix.app.di.ScreenScope
import com.brilatix.app.di.AppComponent
import com.brilatix.modules.signup.account.contract.CreateAccountContract
import com.brilatix.modules.signup.account.router.CreateAccountRouter
import com.brilatix.modules.signup.account.view.CreateAccountFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [CreateAccountModule::class])
interface CreateAccountComponent {

    fun inject(fragment: CreateAccountFragment)

    @Component.Factory
    interface Factory {
        // The fragment bound here is the one CreateAccountRouter navigates from, so it must match
        // the fragment being injected.
        fun create(appComponent: AppComponent, @BindsInstance fragment: CreateAccountFragment): CreateAccountComponent
    }
}

@Module
abstract class CreateAccountModule {
    @Binds
    abstract fun bindRouter(router: CreateAccountRouter): CreateAccountContract.Router
}
