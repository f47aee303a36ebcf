/*
 * Builds the picker's screen-scoped graph: the factory binds the LanguagesFragment instance that
 * LanguagesRouter takes in its constructor, and the module binds that router to the contract's
 * Router. Other bindings come only from what AppComponent exposes.
 */
package com.brilatix.modules.languagepicker.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.modules.languagepicker.contract.LanguagesContract
import com.brilatix.modules.languagepicker.router.LanguagesRouter
import com.brilatix.modules.languagepicker.view.LanguagesFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [LanguagesModule::class])
interface LanguagesComponent {

    fun inject(fragment: LanguagesFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: LanguagesFragment): LanguagesComponent
    }
}

@Module
abstract class LanguagesModule {
    @Binds
    abstract fun bindRouter(router: LanguagesRouter): LanguagesContract.Router
}
