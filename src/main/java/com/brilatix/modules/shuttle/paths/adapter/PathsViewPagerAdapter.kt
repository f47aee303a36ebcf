/*
 * Fragment state adapter whose pages belong to the host's child fragment manager and its view
 * lifecycle, so it can only be built once the host's view exists.
 */
package com.brilatix.modules.shuttle.paths.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brilatix.entities.shuttle.RouteEntity
import com.brilatix.modules.shuttle.inboundoutbound.view.PathFragment

/** One page per path of [route], titled with the path's name. */
class PathsViewPagerAdapter(
    fragment: Fragment,
    private val route: RouteEntity?
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {

    /**
     * Read once at construction; a null route gives no pages.
     */
    private val paths = route?.paths.orEmpty()

    override fun getItemCount() = paths.size

    override fun createFragment(position: Int): Fragment = PathFragment.newInstance(route, paths[position])

    fun getPageTitle(position: Int): String? = paths[position].name
}
