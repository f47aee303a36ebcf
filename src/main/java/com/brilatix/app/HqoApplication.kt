package com.brilatix.app

import android.content.SharedPreferences
import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.DaggerAppComponent
import com.brilatix.orderahead.modules.mainmenu.di.DaggerMainMenuComponent
import com.brilatix.orderahead.modules.mainmenu.di.MainMenuComponent
import com.brilatix.orderahead.modules.mainmenu.di.MainMenuComponentProvider
import com.brilatix.orderahead.modules.mainmenu.view.MainMenuFragment
import com.brilatix.orderahead.modules.menuitem.di.DaggerMenuItemComponent
import com.brilatix.orderahead.modules.menuitem.di.MenuItemComponent
import com.brilatix.orderahead.modules.menuitem.di.MenuItemComponentProvider
import com.brilatix.orderahead.modules.menuitem.view.MenuItemFragment
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import javax.inject.Inject

/** Builds the app's Dagger graph; screens reach it as [component]. */
class HqoApplication : DaggerApplication(), MainMenuComponentProvider, MenuItemComponentProvider {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    lateinit var component: AppComponent
        private set

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        component = DaggerAppComponent.builder().application(this).build()
        return component
    }

    override fun provideMainMenuComponent(fragment: MainMenuFragment): MainMenuComponent =
        DaggerMainMenuComponent.factory().create(component, fragment)

    override fun provideMenuItemComponent(fragment: MenuItemFragment): MenuItemComponent =
        DaggerMenuItemComponent.factory().create(component, fragment)
}
