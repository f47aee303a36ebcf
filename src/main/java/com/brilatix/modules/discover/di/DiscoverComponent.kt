/*
 * Dagger wiring for the discover screen. The factory takes the app graph and the fragment
 * instance. The fragment is bound so DiscoverRouter can be built, and the module supplies that
 * router wherever DiscoverContract.Router is requested.
 */
package com.brilatix.modules.discover.di

import com.brilatix.app.di.ScreenScope
import com.brilatix.app.di.AppComponent
import com.brilatix.modules.discover.contract.DiscoverContract
import com.brilatix.modules.discover.router.DiscoverRouter
import com.brilatix.modules.discover.view.DiscoverFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [DiscoverModule::class])
interface DiscoverComponent {

    fun inject(fragment: DiscoverFragment)

    @Component.Factory
    interface Factory {
        fun create(hqoComponent: AppComponent, @BindsInstance fragment: DiscoverFragment): DiscoverComponent
    }
}

@Module
abstract class DiscoverModule {
    @Binds
    abstract fun bindRouter(router: DiscoverRouter): DiscoverContract.Router
}
