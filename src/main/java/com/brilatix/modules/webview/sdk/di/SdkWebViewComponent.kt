/*
 * Builds the per-screen Dagger graph for SdkWebViewFragment. It takes AppComponent as a dependency
 * and the fragment as a bound instance. SdkWebViewModule supplies SdkWebViewPresenter wherever a
 * BaseWebViewPresenter is injected. Create it through Factory, then call inject.
 */
package com.brilatix.modules.webview.sdk.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.core.modules.webview.presenter.BaseWebViewPresenter
import com.brilatix.modules.webview.sdk.presenter.SdkWebViewPresenter
import com.brilatix.modules.webview.sdk.view.SdkWebViewFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [SdkWebViewModule::class])
interface SdkWebViewComponent {

    fun inject(fragment: SdkWebViewFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: SdkWebViewFragment): SdkWebViewComponent
    }
}

@Module
abstract class SdkWebViewModule {
    /**
     * Lets code that asks for the base presenter type receive this screen's presenter without
     * knowing its class.
     */
    @Binds
    abstract fun bindPresenter(presenter: SdkWebViewPresenter): BaseWebViewPresenter
}
