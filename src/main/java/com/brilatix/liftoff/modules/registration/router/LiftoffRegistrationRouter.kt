/*
 * Ends the registration flow by finishing the activity that hosts the injected fragment.
 */
package com.brilatix.liftoff.modules.registration.router

import com.brilatix.liftoff.modules.registration.contract.LiftoffRegistrationContract
import com.brilatix.liftoff.modules.registration.view.LiftoffRegistrationFragment
import javax.inject.Inject

internal class LiftoffRegistrationRouter @Inject constructor(
    private val fragment: LiftoffRegistrationFragment
) : LiftoffRegistrationContract.Router {

    override fun finish() {
        // activity is null while the fragment is detached, and the safe call then makes finish do
        // nothing.
        fragment.activity?.finish()
    }
}
