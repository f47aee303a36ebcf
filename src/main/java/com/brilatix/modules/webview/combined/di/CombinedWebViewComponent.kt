/*
 * Builds the graph of the combined web-view screen from the app component and the fragment. The
 * module answers any request for BaseWebViewPresenter with SimpleWebViewPresenter, so the base
 * fragment's presenter is that class here.
 */
package com.brilatix.modules.webview.combined.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.core.modules.webview.presenter.BaseWebViewPresenter
import com.brilatix.modules.webview.combined.view.CombinedWebViewFragment
import com.brilatix.modules.webview.simple.presenter.SimpleWebViewPresenter
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [CombinedWebViewModule::class])
interface CombinedWebViewComponent {

    fun inject(fragment: CombinedWebViewFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: CombinedWebViewFragment): CombinedWebViewComponent
    }
}

@Module
abstract class CombinedWebViewModule {
    /**
     * Requests for BaseWebViewPresenter get SimpleWebViewPresenter.
     */
    @Binds
    abstract fun bindPresenter(presenter: SimpleWebViewPresenter): BaseWebViewPresenter
}
