/*
 * Wires the new-password screen for Dagger: a screen-scoped component takes the app component for
 * shared services and the fragment itself as a bound instance, then injects that fragment.
 */
package com.brilatix.modules.forgotpassword.newpassword.di

import com.brilatix.app.di.ScreenScope
import com.brilatix.app.di.AppComponent
import com.brilatix.modules.forgotpassword.newpassword.contract.ForgotPasswordNewPasswordContract
import com.brilatix.modules.forgotpassword.newpassword.router.ForgotPasswordNewPasswordRouter
import com.brilatix.modules.forgotpassword.newpassword.view.ForgotPasswordNewPasswordFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [ForgotPasswordNewPasswordModule::class])
interface ForgotPasswordNewPasswordComponent {

    fun inject(fragment: ForgotPasswordNewPasswordFragment)

    @Component.Factory
    interface Factory {
        fun create(
            appComponent: AppComponent,
            @BindsInstance fragment: ForgotPasswordNewPasswordFragment
        ): ForgotPasswordNewPasswordComponent
    }
}

@Module
abstract class ForgotPasswordNewPasswordModule {
    /**
     * The presenter asks for the Router interface and Dagger supplies
     * ForgotPasswordNewPasswordRouter, whose constructor receives the bound fragment.
     */
    @Binds
    abstract fun bindRouter(router: ForgotPasswordNewPasswordRouter): ForgotPasswordNewPasswordContract.Router
}
