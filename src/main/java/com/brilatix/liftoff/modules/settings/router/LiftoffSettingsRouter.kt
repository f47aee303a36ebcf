/*
 * Ends the settings flow by finishing the activity that hosts the injected fragment.
 */
package com.brilatix.liftoff.modules.settings.router

import com.brilatix.liftoff.modules.settings.contract.LiftoffSettingsContract
import com.brilatix.liftoff.modules.settings.view.LiftoffSettingsFragment
import javax.inject.Inject

internal class LiftoffSettingsRouter @Inject constructor(
    private val fragment: LiftoffSettingsFragment
) : LiftoffSettingsContract.Router {

    override fun finish() {
        // Does nothing while the fragment is detached and activity is null.
        fragment.activity?.finish()
    }
}
