/*
 * Dagger component of the order-ahead parent screen, scoped to that screen and fed by
 * AppComponent; it injects the OrderAheadFragment.
 */
package com.brilatix.orderahead.modules.parent.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import dagger.BindsInstance
import dagger.Component
import ordering.OrderAheadFragment

@ScreenScope
@Component(dependencies = [AppComponent::class])
interface OrderAheadParentComponent {

    fun inject(fragment: OrderAheadFragment)

    @Component.Factory
    interface Factory {
        // The fragment is bound so that OrderAheadParentRouter can receive it.
        fun create(appComponent: AppComponent, @BindsInstance fragment: OrderAheadFragment): OrderAheadParentComponent
    }
}
