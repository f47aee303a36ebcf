/*
 * Declares a source of the factory that creates LiftoffRegistrationComponent.
 */
package com.brilatix.liftoff.modules.registration.di

internal interface LiftoffRegistrationInjectionsProvider {

    fun requestLiftoffRegistrationComponent(): LiftoffRegistrationComponent.Factory
}
