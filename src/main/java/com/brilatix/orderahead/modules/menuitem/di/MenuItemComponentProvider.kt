package com.brilatix.orderahead.modules.menuitem.di

import com.brilatix.orderahead.modules.menuitem.view.MenuItemFragment

/** Implemented by the application: builds a menu item screen's component. */
interface MenuItemComponentProvider {
    fun provideMenuItemComponent(fragment: MenuItemFragment): MenuItemComponent
}
