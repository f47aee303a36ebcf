/*
 * Dagger wiring for the splash screen. The factory takes the app component and the fragment, which
 * is bound so SplashRouter can receive it, and the module maps the router contract to
 * SplashRouter.
 */
package com.brilatix.modules.splash.di

import com.brilatix.app.di.ScreenScope
import com.brilatix.app.di.AppComponent
import com.brilatix.modules.splash.contract.SplashContract
import com.brilatix.modules.splash.router.SplashRouter
import com.brilatix.modules.splash.view.SplashFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [SplashModule::class])
interface SplashComponent {

    fun inject(fragment: SplashFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance view: SplashFragment): SplashComponent
    }
}

@Module
abstract class SplashModule {
    @Binds
    abstract fun bindRouter(router: SplashRouter): SplashContract.Router
}
