/*
 * Hosts OrderAheadFragment in its own activity. start builds the launch intent with a title and a
 * filtered list of tab names, and onCreate hands all intent extras to the fragment as its
 * arguments.
 */
package com.brilatix.orderahead

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.brilatix.core.modules.view.BaseActivity
import navigation.FragmentHelper
import ordering.OrderAheadFragment
import orders.OrderTab

class OrderAheadActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, so adding another would duplicate it.
        if (savedInstanceState == null) {
            val extras = intent.extras
            val fragment = OrderAheadFragment().apply { arguments = extras }
            FragmentHelper.addFragment(this, fragment)
        }
    }

    companion object {
        fun start(activity: Activity?, title: String?, tabs: List<String>?) {
            if (activity == null) return
            val intent = Intent(activity, OrderAheadActivity::class.java)
                .apply { putExtra("title", title) }
            putAvailableTabsArg(tabs, intent)
            activity?.startActivity(intent)
        }

        private fun putAvailableTabsArg(tabs: List<String>?, intent: Intent) {
            var tabList = ArrayList<String>()
            // Known tab names are kept in a fixed order (pick-up, delivery, in-person), and
            // unknown names and duplicates drop out. For example, [IN_PERSON_TAB, unknown,
            // PICK_UP_TAB] gives [PICK_UP_TAB, IN_PERSON_TAB], and a non-empty list with no known
            // names gives an empty list.
            if (!tabs.isNullOrEmpty()) {
                if (tabs.contains(OrderTab.PICK_UP_TAB.tabName)) {
                    tabList.add(OrderTab.PICK_UP_TAB.tabName)
                }
                if (tabs.contains(OrderTab.DELIVERY_TAB.tabName)) {
                    tabList.add(OrderTab.DELIVERY_TAB.tabName)
                }
                if (tabs.contains(OrderTab.IN_PERSON_TAB.tabName)) {
                    tabList.add(OrderTab.IN_PERSON_TAB.tabName)
                }
            } else {
                // Null or empty input falls back to pick-up and delivery only.
                tabList = arrayListOf(
                    OrderTab.PICK_UP_TAB.tabName,
                    OrderTab.DELIVERY_TAB.tabName
                )
            }
            intent.putStringArrayListExtra("availableTabs", tabList)
        }
    }
}
