/*
 * Pages the vendor's menu by category. The adapter creates one MenuFragment per category, in list
 * order. Each page gets the vendor, the menu id and its own category.
 */
package com.brilatix.orderahead.modules.mainmenu.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brilatix.orderahead.entities.category.CategoryEntity
import com.brilatix.orderahead.modules.menu.view.MenuFragment

/** One menu page per category of the vendor's menu. */
class MenuViewPagerAdapter(
    fragment: Fragment,
    private val vendorUuid: String?,
    private val vendorTitle: String?,
    private val categories: List<CategoryEntity>,
    private val menuId: String?
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = categories.size

    /**
     * Called by FragmentStateAdapter for each position it needs. The index always falls in 0 until
     * categories.size, because of getItemCount.
     */
    override fun createFragment(position: Int): Fragment =
        MenuFragment.newInstance(vendorUuid, vendorTitle, categories[position], menuId)
}
