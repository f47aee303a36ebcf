/*
 * Navigates from the paths screen. It starts the route info activity with the chosen route in the
 * intent extras, and finish closes the activity hosting the fragment.
 */
package com.brilatix.modules.shuttle.paths.router

import android.content.Intent
import androidx.core.os.bundleOf
import com.brilatix.entities.shuttle.RouteEntity
import com.brilatix.modules.shuttle.paths.contract.PathsContract
import com.brilatix.modules.shuttle.paths.view.PathsFragment
import com.brilatix.modules.shuttle.routeinfo.view.RouteInfoActivity
import javax.inject.Inject

class PathsRouter @Inject constructor(
    private val fragment: PathsFragment
) : PathsContract.Router {

    override fun openRouteInfo(route: RouteEntity?) {
        // A detached fragment has no activity, so the click is dropped silently.
        val activity = fragment.activity ?: return
        // The route, even when null, is stored under the route_entity key.
        activity.startActivity(Intent(activity, RouteInfoActivity::class.java).putExtras(bundleOf(ROUTE_ENTITY to route)))
    }

    override fun finish() {
        fragment.activity?.finish()
    }

    private companion object {
        const val ROUTE_ENTITY = "route_entity"
    }
}
