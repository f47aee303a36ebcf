package com.brilatix.modules.notificationssettings.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.modules.notificationssettings.contract.NotificationsSettingsContract
import com.brilatix.modules.notificationssettings.router.NotificationsSettingsRouter
import com.brilatix.modules.notificationssettings.view.NotificationsSettingsFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [NotificationsSettingsModule::class])
interface NotificationsSettingsComponent {

    fun inject(fragment: NotificationsSettingsFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: NotificationsSettingsFragment): NotificationsSettingsComponent
    }
}

@Module
abstract class NotificationsSettingsModule {
    @Binds
    abstract fun bindRouter(router: NotificationsSettingsRouter): NotificationsSettingsContract.Router
}
