package com.brilatix.liftoff.modules.registration.di

import com.brilatix.liftoff.modules.registration.view.LiftoffRegistrationFragment
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * Subcomponent, so it also sees every binding of the parent graph that creates it.
 */
@Subcomponent(
    modules = [
        LiftoffRegistrationModule::class
    ]
)
interface LiftoffRegistrationComponent {

    @Subcomponent.Factory
    fun interface Factory {
        /**
         * Each call binds the given fragment instance, so the router gets this exact fragment.
         */
        fun create(
            @BindsInstance
            fragment: LiftoffRegistrationFragment
        ): LiftoffRegistrationComponent
    }

    fun inject(fragment: LiftoffRegistrationFragment)

}
