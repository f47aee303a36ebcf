/*
 * Dagger component for the delivery details screen, built from the app's AppComponent. The factory
 * binds the fragment instance into the graph, which lets DeliveryDetailsRouter take it in its
 * constructor, and inject fills the fragment's injected members.
 */
package com.brilatix.orderahead.modules.deliverydetails.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.orderahead.modules.deliverydetails.view.DeliveryDetailsFragment
import dagger.BindsInstance
import dagger.Component

@ScreenScope
@Component(dependencies = [AppComponent::class])
interface DeliveryDetailsComponent {

    fun inject(fragment: DeliveryDetailsFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: DeliveryDetailsFragment): DeliveryDetailsComponent
    }
}
