/*
 * Per-screen Dagger graph for DeliveryFragment, built from AppComponent plus the fragment instance
 * so DeliveryRouter can receive it. It declares no modules and relies on constructor injection.
 */
package com.brilatix.orderahead.modules.delivery.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.orderahead.modules.delivery.view.DeliveryFragment
import dagger.BindsInstance
import dagger.Component

@ScreenScope
@Component(dependencies = [AppComponent::class])
interface DeliveryComponent {

    fun inject(fragment: DeliveryFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: DeliveryFragment): DeliveryComponent
    }
}
