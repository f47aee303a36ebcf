/*
 * Builds the all-modules screen's graph from the app component, binding the fragment as an
 * instance for the router and view.
 */
package com.brilatix.modules.viewall.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.modules.viewall.view.ViewAllFragment
import dagger.BindsInstance
import dagger.Component

@ScreenScope
@Component(dependencies = [AppComponent::class])
interface ViewAllComponent {

    fun inject(fragment: ViewAllFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance fragment: ViewAllFragment): ViewAllComponent
    }
}
