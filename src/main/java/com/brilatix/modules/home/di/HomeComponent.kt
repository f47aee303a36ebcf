/*
 * Builds the home screen's screen-scoped Dagger graph on top of the app component. It binds the
 * HomeFragment instance so HomeRouter can take it, and maps HomeRouter to HomeContract.Router.
 */
package com.brilatix.modules.home.di

import com.brilatix.app.di.ScreenScope
import com.brilatix.app.di.AppComponent
import com.brilatix.modules.home.contract.HomeContract
import com.brilatix.modules.home.router.HomeRouter
import com.brilatix.modules.home.view.HomeFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [HomeModule::class])
interface HomeComponent {

    fun inject(fragment: HomeFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: HomeFragment): HomeComponent
    }
}

@Module
abstract class HomeModule {
    @Binds
    abstract fun bindRouter(router: HomeRouter): HomeContract.Router
}
