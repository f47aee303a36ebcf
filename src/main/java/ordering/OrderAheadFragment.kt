/*
 * Builds the order-ahead screen. Dagger injects the presenter, and onViewCreated sets the toolbar
 * title and asks the presenter for tabs. The presenter calls back setTabs, which fills a
 * ViewPager2 and its TabLayout. Tab labels come from the localized strings once setLocalization
 * has delivered them, and from string resources before that; setLocalization also relabels tabs
 * already shown. setTabs needs the view to exist, since it calls requireView.
 */
package ordering

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseToolbarFragment
import com.brilatix.orderahead.R
import com.brilatix.orderahead.modules.delivery.view.DeliveryFragment
import com.brilatix.orderahead.modules.parent.contract.OrderAheadParentContract
import com.brilatix.orderahead.modules.parent.di.DaggerOrderAheadParentComponent
import com.brilatix.orderahead.modules.parent.presenter.OrderAheadParentPresenter
import com.brilatix.orderahead.modules.pickup.view.PickUpFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import orders.OrderTab

/**
 * The order-ahead hub: a titled screen with one tab per way of ordering (pick-up, delivery,
 * in-person), each listing the building's vendors. Arguments: "title" and "availableTabs".
 */
class OrderAheadFragment : BaseToolbarFragment<OrderAheadParentPresenter, OrderAheadParentContract.View>(),
    OrderAheadParentContract.View {

    override val layoutId = R.layout.fragment_order_ahead
    override val toolbarId = R.id.toolbar

    /**
     * The tabs last passed to setTabs; setLocalization relabels by their index.
     */
    private var tabs: List<OrderTab> = emptyList()
    /**
     * Null until setLocalization runs; any missing key falls back to a string resource.
     */
    private var localizedStrings: Map<String, String>? = null

    /**
     * Builds the screen's component from the application's graph and injects this fragment; the
     * application must be an HqoApplication or the cast throws.
     */
    override fun injectDependencies() {
        DaggerOrderAheadParentComponent.factory()
            .create((requireActivity().application as HqoApplication).component, this)
            .inject(this)
    }

    override fun getViewForBind(): OrderAheadParentContract.View = this

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(arguments?.getString("title") ?: getString(R.string.order_ahead_title))
        presenter.loadTabs(arguments?.getStringArrayList("availableTabs"))
    }

    override fun setTabs(tabs: List<OrderTab>, buildingUuid: String?) {
        this.tabs = tabs
        val pager = requireView().findViewById<ViewPager2>(R.id.view_pager)
        // Each call builds a new adapter; FragmentStateAdapter(this) ties the pages to this
        // fragment's lifecycle.
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabs.size

            // Delivery gets its own screen. Pick-up and in-person both use PickUpFragment, told
            // apart by the tab name, so IN_PERSON_TAB passes "in_person".
            override fun createFragment(position: Int): Fragment = when (tabs[position]) {
                OrderTab.DELIVERY_TAB -> DeliveryFragment.newInstance(buildingUuid)
                else -> PickUpFragment.newInstance(buildingUuid, tabs[position].tabName)
            }
        }
        // Labels each tab from the same list the adapter pages, so index i names page i.
        TabLayoutMediator(requireView().findViewById<TabLayout>(R.id.tabs), pager) { tab, position ->
            tab.text = tabTitle(tabs[position])
        }.attach()
    }

    private fun tabTitle(tab: OrderTab): String = when (tab) {
        OrderTab.PICK_UP_TAB -> localizedStrings?.get("Order_Ahead_Pick_Up") ?: getString(R.string.order_ahead_pick_up)
        OrderTab.DELIVERY_TAB -> localizedStrings?.get("Order_Ahead_Delivery") ?: getString(R.string.order_ahead_delivery)
        OrderTab.IN_PERSON_TAB -> localizedStrings?.get("Order_Ahead_In_Person") ?: getString(R.string.order_ahead_in_person)
    }

    private fun setTitle(title: String) {
        requireView().findViewById<Toolbar>(R.id.toolbar).title = title
    }

    override fun getLocalizationKeys() = listOf("Order_Ahead_Pick_Up", "Order_Ahead_Delivery", "Order_Ahead_In_Person")

    override fun setLocalization(texts: Map<String, String>) {
        localizedStrings = texts
        // Without a view the strings are still kept, and a later setTabs uses them.
        val tabLayout = view?.findViewById<TabLayout>(R.id.tabs) ?: return
        tabs.forEachIndexed { index, tab -> tabLayout.getTabAt(index)?.text = tabTitle(tab) }
    }
}
