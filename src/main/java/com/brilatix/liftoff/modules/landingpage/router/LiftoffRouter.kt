/*
 * Routes the landing page by closing the activity hosting the injected fragment.
 */
package com.brilatix.liftoff.modules.landingpage.router

import com.brilatix.liftoff.modules.landingpage.contract.LiftoffContract
import com.brilatix.liftoff.modules.landingpage.view.LiftoffLandFragment
import javax.inject.Inject

class LiftoffRouter @Inject constructor(private val fragment: LiftoffLandFragment): LiftoffContract.Router {

    override fun finish() {
         // A detached fragment has a null activity, so nothing finishes then.
         fragment.activity?.finish()
    }
}
