/*
 * Builds the per-screen Dagger graph for SsoWebViewFragment. It uses AppComponent as a dependency
 * and binds the fragment instance through Factory. SsoWebViewModule binds SsoWebViewPresenter to
 * BaseWebViewPresenter, so code that injects the base type gets the SSO presenter.
 */
package com.brilatix.modules.webview.sso.di

import com.brilatix.app.di.ScreenScope
import com.brilatix.app.di.AppComponent
import com.brilatix.core.modules.webview.presenter.BaseWebViewPresenter
import com.brilatix.modules.webview.sso.presenter.SsoWebViewPresenter
import com.brilatix.modules.webview.sso.view.SsoWebViewFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [SsoWebViewModule::class])
interface SsoWebViewComponent {

    fun inject(fragment: SsoWebViewFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: SsoWebViewFragment): SsoWebViewComponent
    }
}

@Module
abstract class SsoWebViewModule {
    @Binds
    abstract fun bindPresenter(presenter: SsoWebViewPresenter): BaseWebViewPresenter
}
