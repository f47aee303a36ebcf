/*
 * The Application that builds AppComponent once, in applicationInjector, and exposes it as
 * component. Through the provider interfaces, feature fragments get their own components built on
 * it. Each provide method makes a new component that depends on AppComponent and binds the given
 * fragment. DaggerApplication calls applicationInjector during onCreate, so component must not be
 * read before then or its lateinit access throws.
 */
package com.brilatix.app

import android.content.SharedPreferences
import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.DaggerAppComponent
import com.brilatix.liftoff.modules.liftoffmain.di.DaggerLiftoffMainComponent
import com.brilatix.liftoff.modules.liftoffmain.di.LiftoffMainComponent
import com.brilatix.liftoff.modules.liftoffmain.di.LiftoffMainComponentProvider
import com.brilatix.liftoff.modules.liftoffmain.view.LiftoffMainFragment
import com.brilatix.mobileaccess.modules.proxy.di.DaggerProxyMobileAccessComponent
import com.brilatix.mobileaccess.modules.proxy.di.ProxyMobileAccessComponent
import com.brilatix.mobileaccess.modules.proxy.di.ProxyMobileAccessComponentProvider
import com.brilatix.mobileaccess.modules.proxy.view.ProxyMobileAccessFragment
import com.renviren.di.DaggerGenericaComponent
import com.renviren.di.GenericaComponent
import com.renviren.di.GenericaComponentProvider
import com.renviren.view.GenericaFragment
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
class HqoApplication : DaggerApplication(), MainMenuComponentProvider, MenuItemComponentProvider,
    GenericaComponentProvider, LiftoffMainComponentProvider, ProxyMobileAccessComponentProvider {

    /**
     * Filled by the injector that applicationInjector returns.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    lateinit var component: AppComponent
        /**
         * Only applicationInjector assigns it.
         */
        private set

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        component = DaggerAppComponent.builder().application(this).build()
        // The same component is returned as the app's injector, so the application and the screens
        // share one graph.
        return component
    }

    /**
     * A new component on each call; nothing is cached here.
     */
    override fun provideMainMenuComponent(fragment: MainMenuFragment): MainMenuComponent =
        DaggerMainMenuComponent.factory().create(component, fragment)

    override fun provideMenuItemComponent(fragment: MenuItemFragment): MenuItemComponent =
        DaggerMenuItemComponent.factory().create(component, fragment)

    override fun provideGenericaComponent(context: GenericaFragment): GenericaComponent =
        DaggerGenericaComponent.factory().create(component, context)

    override fun provideLiftoffMainComponent(fragment: LiftoffMainFragment): LiftoffMainComponent =
        DaggerLiftoffMainComponent.factory().create(component, fragment)

    /**
     * Same pattern for the proxy mobile access screen: app component as dependency, fragment
     * bound.
     */
    override fun provideProxyMobileAccessComponent(fragment: ProxyMobileAccessFragment): ProxyMobileAccessComponent =
        DaggerProxyMobileAccessComponent.factory().create(component, fragment)
}
