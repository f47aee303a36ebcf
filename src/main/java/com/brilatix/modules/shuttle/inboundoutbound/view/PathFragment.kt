/*
 * Stores the route, path id and path name in the fragment's arguments so they survive recreation.
 * pathId and pathName read them back, falling back to an empty string when the arguments or the
 * value are missing.
 */
package com.brilatix.modules.shuttle.inboundoutbound.view

import androidx.core.os.bundleOf
import com.brilatix.entities.shuttle.PathEntity
import com.brilatix.entities.shuttle.RouteEntity

/** The page of one path of a route. */
class PathFragment : BasePathFragment() {

    override val pathId: String
        get() = arguments?.getString(PATH_ID).orEmpty()

    override val pathName: String
        get() = arguments?.getString(PATH_NAME).orEmpty()

    companion object {
        private const val PATH_ID = "path_id"
        private const val PATH_NAME = "path_name"

        fun newInstance(route: RouteEntity?, path: PathEntity) = PathFragment().apply {
            arguments = bundleOf(
                "route_entity" to route,
                PATH_ID to path.id,
                PATH_NAME to path.name
            )
        }
    }
}
