/*
 * Builds the graph of the payment web-view screen from the app component and the fragment. The
 * module answers any request for BaseWebViewPresenter with PaymentWebViewPresenter, so the base
 * fragment's presenter is that class here.
 */
package com.brilatix.modules.webview.payment.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.core.modules.webview.presenter.BaseWebViewPresenter
import com.brilatix.modules.webview.payment.presenter.PaymentWebViewPresenter
import com.brilatix.modules.webview.payment.view.PaymentWebViewFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [PaymentWebViewModule::class])
interface PaymentWebViewComponent {

    fun inject(fragment: PaymentWebViewFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: PaymentWebViewFragment): PaymentWebViewComponent
    }
}

@Module
abstract class PaymentWebViewModule {
    /**
     * Requests for BaseWebViewPresenter get PaymentWebViewPresenter.
     */
    @Binds
    abstract fun bindPresenter(presenter: PaymentWebViewPresenter): BaseWebViewPresenter
}
