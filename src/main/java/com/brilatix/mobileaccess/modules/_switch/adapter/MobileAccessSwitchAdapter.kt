/*
 * Supplies three onboarding slides to a ViewPager2. For each position it makes a new fragment and
 * passes every slide the same strings, fonts and colours.
 */
package com.brilatix.mobileaccess.modules._switch.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.mobileaccess.modules._switch.child.HavingTroubleFragment
import com.brilatix.mobileaccess.modules._switch.child.MagicallyUnlockFragment
import com.brilatix.mobileaccess.modules._switch.child.QuickAccessFragment

internal class MobileAccessSwitchAdapter(
    fragment: Fragment,
    private val localizedStrings: Map<String, String>?,
    private val fontsProvider: FontsProvider,
    private val colorsProvider: ColorsProvider
) :
    FragmentStateAdapter(fragment) {

    /**
     * Positions 0, 1 and 2 map in order to the unlock, quick access and having-trouble slides. Any
     * other index returns a plain, empty Fragment instead of throwing.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            MAGICALLY_UNLOCK_POSITION -> MagicallyUnlockFragment(
                localizedStrings,
                fontsProvider,
                colorsProvider
            )

            QUICK_ACCESS_POSITION -> QuickAccessFragment(
                localizedStrings,
                fontsProvider,
                colorsProvider
            )

            HAVING_TROUBLE_POSITION -> HavingTroubleFragment(
                localizedStrings,
                fontsProvider,
                colorsProvider
            )

            else -> Fragment()
        }
    }

    /**
     * This count must match the position constants. Raising it without adding a branch would show
     * blank pages.
     */
    override fun getItemCount(): Int = TOTAL_COUNT

    companion object {
        const val TOTAL_COUNT = 3
        const val MAGICALLY_UNLOCK_POSITION = 0
        const val QUICK_ACCESS_POSITION = 1
        const val HAVING_TROUBLE_POSITION = 2
    }
}
