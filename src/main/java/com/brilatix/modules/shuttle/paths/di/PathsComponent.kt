/*
 * Wires the paths screen with Dagger. The component draws on the app component for shared
 * services, receives the fragment as a bound instance when it is created, and supplies PathsRouter
 * wherever the router contract is injected.
 */
package com.brilatix.modules.shuttle.paths.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.modules.shuttle.paths.contract.PathsContract
import com.brilatix.modules.shuttle.paths.router.PathsRouter
import com.brilatix.modules.shuttle.paths.view.PathsFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [PathsModule::class])
interface PathsComponent {

    fun inject(fragment: PathsFragment)

    @Component.Factory
    interface Factory {
        // The fragment passed here is the one PathsRouter gets in its constructor, so each
        // fragment needs its own component.
        fun create(appComponent: AppComponent, @BindsInstance fragment: PathsFragment): PathsComponent
    }
}

@Module
abstract class PathsModule {
    @Binds
    abstract fun bindRouter(router: PathsRouter): PathsContract.Router
}
