/*
 * Dagger component for the notifications screen: it injects the fragment using AppComponent's
 * bindings, the fragment bound by its factory and the router binding below.
 */
package com.brilatix.modules.notifications.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.modules.notifications.contract.NotificationsContract
import com.brilatix.modules.notifications.router.NotificationsRouter
import com.brilatix.modules.notifications.view.NotificationsFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [NotificationsScreenModule::class])
interface NotificationsComponent {

    fun inject(fragment: NotificationsFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: NotificationsFragment): NotificationsComponent
    }
}

@Module
abstract class NotificationsScreenModule {
    /**
     * Lets the presenter take NotificationsContract.Router while Dagger builds a
     * NotificationsRouter for it.
     */
    @Binds
    abstract fun bindRouter(router: NotificationsRouter): NotificationsContract.Router
}
