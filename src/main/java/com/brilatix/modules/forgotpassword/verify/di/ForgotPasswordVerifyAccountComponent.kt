/*
 * Wires the verify-account screen for Dagger: a screen-scoped component takes the app component
 * for shared services and the fragment as a bound instance, then injects that fragment.
 */
package com.brilatix.modules.forgotpassword.verify.di

import com.brilatix.app.di.ScreenScope
import com.brilatix.app.di.AppComponent
import com.brilatix.modules.forgotpassword.verify.contract.ForgotPasswordVerifyAccountContract
import com.brilatix.modules.forgotpassword.verify.router.ForgotPasswordVerifyAccountRouter
import com.brilatix.modules.forgotpassword.verify.view.ForgotPasswordVerifyAccountFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [ForgotPasswordVerifyAccountModule::class])
interface ForgotPasswordVerifyAccountComponent {

    fun inject(fragment: ForgotPasswordVerifyAccountFragment)

    @Component.Factory
    interface Factory {
        fun create(
            appComponent: AppComponent,
            @BindsInstance fragment: ForgotPasswordVerifyAccountFragment
        ): ForgotPasswordVerifyAccountComponent
    }
}

@Module
abstract class ForgotPasswordVerifyAccountModule {
    /**
     * The presenter asks for the Router interface and Dagger supplies
     * ForgotPasswordVerifyAccountRouter, whose constructor receives the bound fragment.
     */
    @Binds
    abstract fun bindRouter(router: ForgotPasswordVerifyAccountRouter): ForgotPasswordVerifyAccountContract.Router
}
