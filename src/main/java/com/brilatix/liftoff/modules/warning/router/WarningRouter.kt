/*
 * Navigation for the warning screen: finish closes the injected WarningFragment's host activity,
 * or does nothing while the fragment is detached.
 */
package com.brilatix.liftoff.modules.warning.router

import com.brilatix.liftoff.modules.warning.contract.WarningContract
import com.brilatix.liftoff.modules.warning.view.WarningFragment
import javax.inject.Inject

internal class WarningRouter @Inject constructor(
    private val fragment: WarningFragment
) : WarningContract.Router {

    override fun finish() {
        fragment.activity?.finish()
    }
}
