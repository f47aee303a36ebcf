/*
 * Declares a source of LiftoffRegistrationComponent instances, each built for the fragment passed
 * in.
 */
package com.brilatix.liftoff.modules.registration.di

import com.brilatix.liftoff.modules.registration.view.LiftoffRegistrationFragment

internal interface LiftoffRegistrationComponentProvider {

    fun provideLiftoffRegistrationComponent(
        fragment: LiftoffRegistrationFragment
    ): LiftoffRegistrationComponent
}
