/*
 * Dagger wiring for the verify-account screen. The factory takes the app component and the
 * fragment instance, and the module maps the router contract to VerifyAccountRouter.
 */
package com.brilatix.modules.signup.verify.di

import com.brilatix.app.di.ScreenScope
import com.brilatix.app.di.AppComponent
import com.brilatix.modules.signup.verify.contract.VerifyAccountContract
import com.brilatix.modules.signup.verify.router.VerifyAccountRouter
import com.brilatix.modules.signup.verify.view.VerifyAccountFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [VerifyAccountModule::class])
interface VerifyAccountComponent {

    fun inject(fragment: VerifyAccountFragment)

    @Component.Factory
    interface Factory {
        // The bound fragment is the one VerifyAccountRouter's constructor receives.
        fun create(appComponent: AppComponent, @BindsInstance fragment: VerifyAccountFragment): VerifyAccountComponent
    }
}

@Module
abstract class VerifyAccountModule {
    @Binds
    abstract fun bindRouter(router: VerifyAccountRouter): VerifyAccountContract.Router
}
