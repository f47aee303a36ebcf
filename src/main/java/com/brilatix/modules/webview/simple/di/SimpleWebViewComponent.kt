/*
 * Builds the per-screen Dagger graph for SimpleWebViewFragment. It takes AppComponent as a
 * dependency and the fragment as a bound instance, then calls inject once it is created through
 * Factory. SimpleWebViewModule maps BaseWebViewPresenter to SimpleWebViewPresenter, so injections
 * of the base type get this screen's presenter.
 */
package com.brilatix.modules.webview.simple.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.core.modules.webview.presenter.BaseWebViewPresenter
import com.brilatix.modules.webview.simple.presenter.SimpleWebViewPresenter
import com.brilatix.modules.webview.simple.view.SimpleWebViewFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [SimpleWebViewModule::class])
interface SimpleWebViewComponent {

    fun inject(fragment: SimpleWebViewFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: SimpleWebViewFragment): SimpleWebViewComponent
    }
}

@Module
abstract class SimpleWebViewModule {
    @Binds
    abstract fun bindPresenter(presenter: SimpleWebViewPresenter): BaseWebViewPresenter
}
