/*
 * Builds the screen's scoped graph from the app component; the factory binds the fragment itself,
 * so screen classes such as the router can inject it.
 */
package com.brilatix.livesafe.modules.parent.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.livesafe.modules.parent.view.LivesafeParentFragment
import dagger.BindsInstance
import dagger.Component

@ScreenScope
@Component(dependencies = [AppComponent::class])
interface LivesafeParentComponent {

    fun inject(fragment: LivesafeParentFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: LivesafeParentFragment): LivesafeParentComponent
    }
}
