/*
 * Routes the home floor screen by closing the activity hosting the injected fragment.
 */
package com.brilatix.liftoff.modules.homefloor.router

import com.brilatix.liftoff.modules.homefloor.contract.LiftoffHomeFloorContract
import com.brilatix.liftoff.modules.homefloor.view.LiftoffHomeFloorFragment
import javax.inject.Inject

class LiftoffHomeFloorRouter @Inject constructor(private val fragment: LiftoffHomeFloorFragment): LiftoffHomeFloorContract.Router {

    override fun finish() {
         // A detached fragment has a null activity, so nothing finishes then.
         fragment.activity?.finish()
    }
}
