/*
 * Screen-scoped Dagger component that injects the notification details fragment, taking the shared
 * bindings from AppComponent and the fragment itself from the factory's bound instance.
 */
package com.brilatix.modules.notificationdetails.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.modules.notificationdetails.view.NotificationDetailsFragment
import dagger.BindsInstance
import dagger.Component

@ScreenScope
@Component(dependencies = [AppComponent::class])
interface NotificationDetailsComponent {

    fun inject(fragment: NotificationDetailsFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: NotificationDetailsFragment): NotificationDetailsComponent
    }
}
