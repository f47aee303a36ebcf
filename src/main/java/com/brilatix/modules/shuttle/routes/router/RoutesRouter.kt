/*
 * Navigates from the routes screen. A tapped route opens a paths fragment for it on the back
 * stack, so going back returns to the list; finish closes the hosting activity.
 */
package com.brilatix.modules.shuttle.routes.router

import com.brilatix.entities.shuttle.RouteEntity
import com.brilatix.modules.shuttle.paths.view.PathsFragment
import com.brilatix.modules.shuttle.routes.contract.RoutesContract
import com.brilatix.modules.shuttle.routes.view.RoutesFragment
import javax.inject.Inject

class RoutesRouter @Inject constructor(
    private val fragment: RoutesFragment
) : RoutesContract.Router {

    override fun openPaths(route: RouteEntity) =
        fragment.navigateToFragment(PathsFragment.newInstance(route), addToBackStack = true)

    override fun finish() {
        fragment.activity?.finish()
    }
}
