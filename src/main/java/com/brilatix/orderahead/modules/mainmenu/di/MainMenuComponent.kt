/*
 * Dagger component for a vendor's menu screen, built from AppComponent. The factory binds the
 * fragment instance so that MainMenuRouter can take it by injection.
 */
package com.brilatix.orderahead.modules.mainmenu.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.orderahead.modules.mainmenu.view.MainMenuFragment
import dagger.BindsInstance
import dagger.Component

@ScreenScope
@Component(dependencies = [AppComponent::class])
interface MainMenuComponent {

    fun inject(fragment: MainMenuFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: MainMenuFragment): MainMenuComponent
    }
}
