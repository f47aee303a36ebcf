/*
 * Builds the registration screen's object graph. The factory takes the AppComponent and the
 * fragment, and inject fills the fragment's injected members from LiftoffRegistrationModule's
 * bindings.
 */
package com.brilatix.liftoff.modules.registration.di

import com.brilatix.app.di.AppComponent
import com.brilatix.app.di.ScreenScope
import com.brilatix.liftoff.modules.registration.view.LiftoffRegistrationFragment
import dagger.BindsInstance
import dagger.Component

/**
 * Depends on AppComponent, so it also sees every binding that AppComponent exposes.
 */
@ScreenScope
@Component(
    dependencies = [AppComponent::class],
    modules = [
        LiftoffRegistrationModule::class
    ]
)
internal interface LiftoffRegistrationComponent {

    /**
     * The fragment is bound as an instance so that LiftoffRegistrationRouter can receive it
     * through its injected constructor.
     */
    @Component.Factory
    fun interface Factory {
        fun create(
            appComponent: AppComponent,
            @BindsInstance
            fragment: LiftoffRegistrationFragment
        ): LiftoffRegistrationComponent
    }

    fun inject(fragment: LiftoffRegistrationFragment)

}
