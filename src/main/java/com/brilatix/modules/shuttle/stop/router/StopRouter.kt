/*
 * Router of the stop screen; finish closes the hosting activity when the fragment still has one.
 */
package com.brilatix.modules.shuttle.stop.router

import com.brilatix.modules.shuttle.stop.contract.StopContract
import com.brilatix.modules.shuttle.stop.view.StopFragment
import javax.inject.Inject

class StopRouter @Inject constructor(
    private val fragment: StopFragment
) : StopContract.Router {

    override fun finish() {
        fragment.activity?.finish()
    }
}
