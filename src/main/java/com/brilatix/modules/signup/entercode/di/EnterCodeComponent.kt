/*
 * Wires the code entry screen with Dagger. The component depends on the app component, takes the
 * fragment as a bound instance, and supplies EnterCodeRouter for the router contract.
 */
package com.brilatix.modules.signup.entercode.di

import com.brilatix.app.di.ScreenScope
import com.brilatix.app.di.AppComponent
import com.brilatix.modules.signup.entercode.contract.EnterCodeContract
import com.brilatix.modules.signup.entercode.router.EnterCodeRouter
import com.brilatix.modules.signup.entercode.view.EnterCodeFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [EnterCodeModule::class])
interface EnterCodeComponent {

    fun inject(fragment: EnterCodeFragment)

    @Component.Factory
    interface Factory {
        // The app component must provide VerifyRepository and the localization provider, which
        // EnterCodePresenter needs.
        fun create(appComponent: AppComponent, @BindsInstance fragment: EnterCodeFragment): EnterCodeComponent
    }
}

@Module
abstract class EnterCodeModule {
    @Binds
    abstract fun bindRouter(router: EnterCodeRouter): EnterCodeContract.Router
}
