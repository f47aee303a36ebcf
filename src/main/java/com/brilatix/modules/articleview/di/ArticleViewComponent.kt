/*
 * Builds the dependency graph for one article screen, taking shared services from AppComponent and
 * the fragment instance from the caller of the factory.
 */
package com.brilatix.modules.articleview.di

import com.brilatix.app.di.ScreenScope
import com.brilatix.app.di.AppComponent
import com.brilatix.modules.articleview.contract.ArticleViewContract
import com.brilatix.modules.articleview.router.ArticleViewRouter
import com.brilatix.modules.articleview.view.ArticleViewFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [ArticleViewModule::class])
interface ArticleViewComponent {

    fun inject(fragment: ArticleViewFragment)

    @Component.Factory
    interface Factory {
        // Binding the fragment instance lets ArticleViewRouter's constructor receive it.
        fun create(appComponent: AppComponent, @BindsInstance fragment: ArticleViewFragment): ArticleViewComponent
    }
}

@Module
abstract class ArticleViewModule {
    /**
     * Any request for the contract's Router gets an ArticleViewRouter.
     */
    @Binds
    abstract fun bindRouter(router: ArticleViewRouter): ArticleViewContract.Router
}
