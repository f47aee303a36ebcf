/*
 * Dagger wiring shared by path pages. The component is bound to BasePathFragment, so a subclass
 * such as PathFragment is injected through it. The module supplies PathRouter, which takes that
 * fragment, wherever PathContract.Router is requested.
 */
package com.brilatix.modules.shuttle.inboundoutbound.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.modules.shuttle.inboundoutbound.contract.PathContract
import com.brilatix.modules.shuttle.inboundoutbound.router.PathRouter
import com.brilatix.modules.shuttle.inboundoutbound.view.BasePathFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [PathModule::class])
interface PathComponent {

    fun inject(fragment: BasePathFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: BasePathFragment): PathComponent
    }
}

@Module
abstract class PathModule {
    @Binds
    abstract fun bindRouter(router: PathRouter): PathContract.Router
}
