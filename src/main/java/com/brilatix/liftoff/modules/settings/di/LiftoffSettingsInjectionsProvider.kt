/*
 * Declares a source of the factory that creates LiftoffSettingsComponent.
 */
package com.brilatix.liftoff.modules.settings.di

internal interface LiftoffSettingsInjectionsProvider {

    fun requestLiftoffSettingsComponent(): LiftoffSettingsComponent.Factory
}
