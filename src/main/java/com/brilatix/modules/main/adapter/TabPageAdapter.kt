/*
 * Feeds the main pager one fragment per tab, created by class name through the fragment manager's
 * factory, with only the shown page resumed. Each setItems makes the pager redo every page, and
 * setPrimaryItem records which page is shown.
 */
package com.brilatix.modules.main.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brilatix.modules.main.ScreenItem

/** The bottom navigation's pages: one fragment per [ScreenItem], made from its class name and arguments. */
class TabPageAdapter(private val fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var items: List<ScreenItem> = emptyList()

    /** The page shown now. */
    var currentFragment: Fragment? = null
        private set

    fun setItems(items: Set<ScreenItem>) {
        this.items = items.toList()
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    /**
     * FragmentPagerAdapter tags fragments by this id and reuses a tagged one, so changing any
     * field of a ScreenItem gives a new fragment.
     */
    override fun getItemId(position: Int): Long = items[position].hashCode().toLong()

    /**
     * Every page counts as moved, so each notifyDataSetChanged re-runs instantiateItem for all
     * pages, which reattaches fragments whose id is unchanged.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    override fun getItem(position: Int): Fragment {
        val item = items[position]
        return fragmentManager.fragmentFactory
            .instantiate(Fragment::class.java.classLoader!!, item.className)
            .apply { arguments = item.fragmentArguments }
    }

    override fun getPageTitle(position: Int): CharSequence = items[position].title

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        currentFragment = `object` as? Fragment
        super.setPrimaryItem(container, position, `object`)
    }
}
