/*
 * Screen-scoped Dagger component for GenericaFragment. It takes app-wide bindings from
 * AppComponent, and its factory binds the fragment instance so GenericaModule's bindings can
 * depend on it.
 */
package com.renviren.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.renviren.view.GenericaFragment
import dagger.BindsInstance
import dagger.Component

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [GenericaModule::class])
interface GenericaComponent {

    fun inject(fragment: GenericaFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: GenericaFragment): GenericaComponent
    }
}
