/*
 * Wires the create-password screen with Dagger. The component depends on the app component, takes
 * the fragment as a bound instance, and supplies CreatePasswordRouter for the router contract.
 */
package com.brilatix.modules.signup.password.di

import com.brilatix.app.di.ScreenScope
import com.brilatix.app.di.AppComponent
import com.brilatix.modules.signup.password.contract.CreatePasswordContract
import com.brilatix.modules.signup.password.router.CreatePasswordRouter
import com.brilatix.modules.signup.password.view.CreatePasswordFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [CreatePasswordModule::class])
interface CreatePasswordComponent {

    fun inject(fragment: CreatePasswordFragment)

    @Component.Factory
    interface Factory {
        // The fragment bound here is the one CreatePasswordRouter navigates from and starts link
        // activities with.
        fun create(appComponent: AppComponent, @BindsInstance fragment: CreatePasswordFragment): CreatePasswordComponent
    }
}

@Module
abstract class CreatePasswordModule {
    @Binds
    abstract fun bindRouter(router: CreatePasswordRouter): CreatePasswordContract.Router
}
