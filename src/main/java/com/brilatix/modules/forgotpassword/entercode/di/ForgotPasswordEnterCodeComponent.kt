/*
 * Builds the code entry screen's graph on the app component. The factory binds the fragment as an
 * instance. The module binds ForgotPasswordEnterCodeRouter as the contract's Router, which the
 * presenter receives in its constructor.
 */
package com.brilatix.modules.forgotpassword.entercode.di

import com.brilatix.app.di.ScreenScope
import com.brilatix.app.di.AppComponent
import com.brilatix.modules.forgotpassword.entercode.contract.ForgotPasswordEnterCodeContract
import com.brilatix.modules.forgotpassword.entercode.router.ForgotPasswordEnterCodeRouter
import com.brilatix.modules.forgotpassword.entercode.view.ForgotPasswordEnterCodeFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [ForgotPasswordEnterCodeModule::class])
interface ForgotPasswordEnterCodeComponent {

    fun inject(fragment: ForgotPasswordEnterCodeFragment)

    @Component.Factory
    interface Factory {
        // The fragment passed here is bound as an instance, available to anything in this graph
        // that injects it.
        fun create(
            appComponent: AppComponent,
            @BindsInstance fragment: ForgotPasswordEnterCodeFragment
        ): ForgotPasswordEnterCodeComponent
    }
}

@Module
abstract class ForgotPasswordEnterCodeModule {
    @Binds
    abstract fun bindRouter(router: ForgotPasswordEnterCodeRouter): ForgotPasswordEnterCodeContract.Router
}
