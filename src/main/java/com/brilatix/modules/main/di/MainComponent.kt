/*
 * Builds the main screen's screen-scoped graph: the factory binds the MainFragment instance that
 * MainRouter takes in its constructor, and the module binds MainRouter to MainContract.Router.
 * Other bindings come only from what AppComponent exposes.
 */
package com.brilatix.modules.main.di

import com.brilatix.app.di.ScreenScope
import com.brilatix.app.di.AppComponent
import com.brilatix.modules.main.contract.MainContract
import com.brilatix.modules.main.router.MainRouter
import com.brilatix.modules.main.view.MainFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [MainModule::class])
interface MainComponent {

    fun inject(fragment: MainFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: MainFragment): MainComponent
    }
}

@Module
abstract class MainModule {
    @Binds
    abstract fun bindRouter(router: MainRouter): MainContract.Router
}
