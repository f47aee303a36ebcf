/*
 * Dagger wiring for the payments screen. The factory takes the app component as a dependency and
 * binds the fragment the router's constructor needs. The module binds that router as the
 * contract's Router, and inject fills the fragment from this graph.
 */
package com.brilatix.modules.payment.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.modules.payment.contract.PaymentsContract
import com.brilatix.modules.payment.router.PaymentsRouter
import com.brilatix.modules.payment.view.PaymentsFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [PaymentsModule::class])
interface PaymentsComponent {

    fun inject(fragment: PaymentsFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: PaymentsFragment): PaymentsComponent
    }
}

@Module
abstract class PaymentsModule {
    @Binds
    abstract fun bindRouter(router: PaymentsRouter): PaymentsContract.Router
}
