/*
 * Declares a source of LiftoffSettingsComponent instances, each built for the given fragment.
 */
package com.brilatix.liftoff.modules.settings.di

import com.brilatix.liftoff.modules.settings.view.LiftoffSettingsFragment

internal interface LiftoffSettingsComponentProvider {

    fun provideLiftoffSettingsComponent(
        fragment: LiftoffSettingsFragment
    ): LiftoffSettingsComponent
}
