/*
 * Dagger component for one category page, built from AppComponent. The factory binds the
 * MenuFragment instance that MenuRouter takes by injection.
 */
package com.brilatix.orderahead.modules.menu.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.orderahead.modules.menu.view.MenuFragment
import dagger.BindsInstance
import dagger.Component

@ScreenScope
@Component(dependencies = [AppComponent::class])
interface MenuComponent {

    fun inject(fragment: MenuFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: MenuFragment): MenuComponent
    }
}
