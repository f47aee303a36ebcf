/*
 * Navigates from a path page: openStop pushes a StopFragment built from the route, path id, path
 * name and stop id onto the back stack, and finish closes the whole host activity.
 */
package com.brilatix.modules.shuttle.inboundoutbound.router

import com.brilatix.entities.shuttle.RouteEntity
import com.brilatix.modules.shuttle.inboundoutbound.contract.PathContract
import com.brilatix.modules.shuttle.inboundoutbound.view.BasePathFragment
import com.brilatix.modules.shuttle.stop.view.StopFragment
import javax.inject.Inject

class PathRouter @Inject constructor(
    private val fragment: BasePathFragment
) : PathContract.Router {

    override fun openStop(route: RouteEntity?, pathId: String, pathName: String, stopId: String?) =
        fragment.navigateToFragment(StopFragment.newInstance(route, pathId, pathName, stopId), addToBackStack = true)

    override fun finish() {
        fragment.activity?.finish()
    }
}
