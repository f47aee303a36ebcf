/*
 * Screen-scoped component on top of AppComponent. Its factory takes the ProxyMobileAccessFragment
 * instance as a binding and then injects that fragment.
 */
package com.brilatix.mobileaccess.modules.proxy.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.mobileaccess.modules.proxy.view.ProxyMobileAccessFragment
import dagger.BindsInstance
import dagger.Component

@ScreenScope
@Component(dependencies = [AppComponent::class])
interface ProxyMobileAccessComponent {

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: ProxyMobileAccessFragment): ProxyMobileAccessComponent
    }

    fun inject(fragment: ProxyMobileAccessFragment)
}
