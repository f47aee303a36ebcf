package com.brilatix.liftoff.modules.landingpage.di

import com.brilatix.liftoff.modules.landingpage.view.LiftoffLandFragment
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [LiftoffLandingPageModule::class])
interface LiftoffLandingPageComponent {

    fun inject(view: LiftoffLandFragment)

    @Subcomponent.Factory
    interface Factory {
        // Binding the fragment here lets LiftoffRouter receive it through its @Inject constructor.
        fun create(@BindsInstance fragment: LiftoffLandFragment): LiftoffLandingPageComponent
    }
}
