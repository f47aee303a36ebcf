package com.brilatix.orderahead.modules.mainmenu.di

import com.brilatix.orderahead.modules.mainmenu.view.MainMenuFragment

/** Implemented by the application: builds a vendor menu screen's component. */
interface MainMenuComponentProvider {
    fun provideMainMenuComponent(fragment: MainMenuFragment): MainMenuComponent
}
