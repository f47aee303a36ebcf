/*
 * Dagger component for the menu item screen, built from AppComponent. The factory binds the
 * MenuItemFragment instance into the graph, and inject fills its injected members.
 */
package com.brilatix.orderahead.modules.menuitem.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.orderahead.modules.menuitem.view.MenuItemFragment
import dagger.BindsInstance
import dagger.Component

@ScreenScope
@Component(dependencies = [AppComponent::class])
interface MenuItemComponent {

    fun inject(fragment: MenuItemFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: MenuItemFragment): MenuItemComponent
    }
}
