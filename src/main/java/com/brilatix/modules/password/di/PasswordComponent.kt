/*
 * Dagger wiring for the password screen. The factory takes the app component as a dependency and
 * binds the fragment the router's constructor needs. The module binds that router as the
 * contract's Router, and inject fills the fragment from this graph.
 */
package com.brilatix.modules.password.di

import com.brilatix.app.di.ScreenScope
import com.brilatix.app.di.AppComponent
import com.brilatix.modules.password.contract.PasswordContract
import com.brilatix.modules.password.router.PasswordRouter
import com.brilatix.modules.password.view.PasswordFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [PasswordModule::class])
interface PasswordComponent {

    fun inject(fragment: PasswordFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: PasswordFragment): PasswordComponent
    }
}

@Module
abstract class PasswordModule {
    @Binds
    abstract fun bindRouter(router: PasswordRouter): PasswordContract.Router
}
