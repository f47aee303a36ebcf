/*
 * Dagger wiring for the settings screen: a screen-scoped component built on AppComponent whose
 * factory binds the SettingsFragment. A module answers requests for SettingsContract.Router with
 * SettingsRouter, which takes that fragment in its constructor.
 */
package com.brilatix.modules.settings.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.modules.settings.contract.SettingsContract
import com.brilatix.modules.settings.router.SettingsRouter
import com.brilatix.modules.settings.view.SettingsFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [SettingsModule::class])
interface SettingsComponent {

    fun inject(fragment: SettingsFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: SettingsFragment): SettingsComponent
    }
}

@Module
abstract class SettingsModule {
    @Binds
    abstract fun bindRouter(router: SettingsRouter): SettingsContract.Router
}
