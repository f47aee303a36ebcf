/*
 * Screen-scoped component built on AppComponent's exposed bindings. Its factory takes the
 * CardFragment instance itself, which makes the fragment injectable, and then fills that
 * fragment's fields.
 */
package com.brilatix.mobileaccess.modules.card.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.mobileaccess.modules.card.view.CardFragment
import dagger.BindsInstance
import dagger.Component

@ScreenScope
@Component(dependencies = [AppComponent::class])
interface CardComponent {

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance view: CardFragment): CardComponent
    }

    fun inject(fragment: CardFragment)
}
