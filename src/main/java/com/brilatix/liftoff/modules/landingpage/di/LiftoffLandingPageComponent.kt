/*
 * Dagger component for the landing page: it takes shared bindings from AppComponent, adds the
 * landing page module, and injects a LiftoffLandFragment.
 */
package com.brilatix.liftoff.modules.landingpage.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.liftoff.modules.landingpage.view.LiftoffLandFragment
import dagger.BindsInstance
import dagger.Component

@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [LiftoffLandingPageModule::class])
interface LiftoffLandingPageComponent {

    fun inject(view: LiftoffLandFragment)

    @Component.Factory
    interface Factory {
        // Binding the fragment instance here lets LiftoffRouter receive it through its injected
        // constructor.
        fun create(appComponent: AppComponent, @BindsInstance fragment: LiftoffLandFragment): LiftoffLandingPageComponent
    }
}
