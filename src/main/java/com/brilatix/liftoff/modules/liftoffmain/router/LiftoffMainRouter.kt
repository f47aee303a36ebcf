/*
 * Router that closes the screen by finishing the activity hosting the injected fragment.
 */
package com.brilatix.liftoff.modules.liftoffmain.router

import com.brilatix.liftoff.modules.liftoffmain.contract.LiftoffMainContract
import com.brilatix.liftoff.modules.liftoffmain.view.LiftoffMainFragment

import javax.inject.Inject

class LiftoffMainRouter @Inject constructor(
        private val fragment: LiftoffMainFragment
) : LiftoffMainContract.Router{
    override fun finish() {
        // activity is null once the fragment is detached, and then finish is skipped.
        fragment.activity?.finish()
    }
}
