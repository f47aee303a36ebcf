/*
 * Drives the order-ahead screens under Robolectric against the backend that setUp starts before
 * each test. Each test signs in, opens a screen through the app's own entry points
 * (OrderAheadActivity.start or MainMenuActivity.navigate) and reads what was launched. Lists and
 * texts fill in only after loading, so tests poll with settleUntil before asserting on views.
 * Robolectric does not run screens started for a result, so openItem builds MenuItemActivity from
 * the captured intent, and the cart test returns that screen's result to the menu with
 * receiveResult.
 */
package com.brilatix

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brilatix.backend.BackendStandIn
import com.brilatix.orderahead.OrderAheadActivity
import com.brilatix.orderahead.entities.company.CompanyEntity
import com.brilatix.orderahead.modules.delivery.view.DeliveryFragment
import com.brilatix.orderahead.modules.deliverydetails.view.DeliveryDetailsActivity
import com.brilatix.orderahead.modules.mainmenu.view.MainMenuActivity
import com.brilatix.orderahead.modules.menu.view.MenuFragment
import com.brilatix.orderahead.modules.menuitem.view.MenuItemActivity
import com.brilatix.orderahead.modules.pickup.view.PickUpFragment
import com.brilatix.orderahead.modules.ssoauth.view.SsoAuthActivity
import com.brilatix.orderahead.modules.ssoauth.view.SsoAuthFragment
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class OrderAheadTest {
    /**
     * Assigned in setUp before every test and shut down in tearDown after it, so each test runs
     * against the instance its own setUp started.
     */
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = startBackend()
    }

    @After
    fun tearDown() = backend.shutdown()

    /**
     * The company most menu tests open; its uuid selects the vendor whose hours, categories and
     * items the tests expect.
     */
    private val CAFE = CompanyEntity(uuid = "vendor-acme-cafe", name = "Lobby Cafe")

    /** The hub as the home ORDER_AHEAD module opens it. */
    private fun openHub(title: String?, tabs: List<String>?): FragmentActivity {
        val main = signIn()
        OrderAheadActivity.start(main, title, tabs)
        // Returns the screen that start launched from the signed-in screen; a null title or null
        // tabs are left to the hub's defaults, which the first two tests check.
        return main.launchedScreen()
    }

    /**
     * isDelivery defaults to false; only the delivery test passes true, which gives the menu its
     * delivery address row.
     */
    private fun openMenu(company: CompanyEntity, isDelivery: Boolean = false): FragmentActivity {
        val main = signIn()
        MainMenuActivity.navigate(main, company, isDelivery)
        return main.launchedScreen()
    }

    private fun FragmentActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun FragmentActivity.tabTexts(): List<String> {
        val tabs = findViewById<TabLayout>(R.id.tabs)
        // Reads each label from the tab's custom TextView when it has one and from the tab's own
        // text otherwise, so both kinds of tab compare equal to plain strings; getTabAt cannot be
        // null because the index stays below tabCount.
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.let { tab -> (tab.customView as? TextView)?.text ?: tab.text }.toString() }
    }

    private fun FragmentActivity.menuList(): RecyclerView {
        // Elvis binds tighter than >, so a missing fragment, view, list or adapter counts as zero
        // items and the wait goes on until rows are bound.
        settleUntil { shownFragment<MenuFragment>()?.view?.findViewById<RecyclerView>(R.id.menu_list)?.adapter?.itemCount ?: 0 > 0 }
        // Looked up again after the wait, so the list returned belongs to the fragment shown now.
        return shownFragment<MenuFragment>()!!.requireView().findViewById(R.id.menu_list)
    }

    /** Opens the menu item at [position] of the first category, as a tap on its row does. */
    private fun FragmentActivity.openItem(position: Int): Pair<FragmentActivity, Intent> {
        val list = menuList()
        // RecyclerView only has holders for laid-out rows, so the row is scrolled into view and
        // its holder awaited before it is clicked.
        list.scrollToPosition(position)
        settleUntil { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // The tap starts MenuItemActivity for a result; Robolectric only records the intent, so
        // the item screen is built here from that same intent.
        val request = shadowOf(this).nextStartedActivityForResult.intent
        val item = Robolectric.buildActivity(MenuItemActivity::class.java, request).setup().get()
        // A non-empty action label is the sign the item has loaded: it reads "Make selections" for
        // the latte, which has an unset required group, and "Add 1 to cart" for tea.
        settleUntil { item.findViewById<Button>(R.id.action_button)?.text?.isNotEmpty() == true }
        // The request is returned as well, so a caller can hand the item screen's result back to
        // the menu under it.
        return item to request
    }

    private fun FragmentActivity.addonRow(listId: Int, position: Int): View {
        val list = findViewById<RecyclerView>(listId)
        // The add-on lists may bind after the item screen appears, so the holder at position is
        // awaited.
        settleUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun FragmentActivity.tapAddon(listId: Int, position: Int) {
        addonRow(listId, position).performClick()
        // The condition is always true, so no state is awaited; the call only gives settleUntil
        // its turn after the click, before the caller reads totals and labels.
        settleUntil { true }
    }

    @Test
    fun hubShowsDefaultTabsWithTheBuildingsVendorsAndAVendorOpensItsMenu() {
        val hub = openHub("Order Ahead", null)
        // The wait ends only at exactly two pick-up vendors, so the row assertions never read a
        // half-filled list.
        settleUntil { hub.shownFragment<PickUpFragment>()?.view?.findViewById<RecyclerView>(R.id.vendors_list)?.adapter?.itemCount == 2 }
        assertEquals("Order Ahead", hub.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals(listOf("Pick-up", "Delivery"), hub.tabTexts())
        val pickUp = hub.shownFragment<PickUpFragment>()!!.requireView().findViewById<RecyclerView>(R.id.vendors_list)
        assertEquals(listOf("Lobby Cafe", "Corner Deli"), pickUp.rowTexts(R.id.title))

        // Selecting the second tab switches to DeliveryFragment, which lists only one of the two
        // vendors.
        hub.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        settleUntil { hub.shownFragment<DeliveryFragment>()?.view?.findViewById<RecyclerView>(R.id.vendors_list)?.adapter?.itemCount == 1 }
        val delivery = hub.shownFragment<DeliveryFragment>()!!.requireView().findViewById<RecyclerView>(R.id.vendors_list)
        assertEquals(listOf("Lobby Cafe"), delivery.rowTexts(R.id.title))

        // Tapping the delivery row opens that vendor's MainMenuActivity, whose title fills in once
        // the vendor loads.
        delivery.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val menu = hub.launchedScreen()
        assertTrue(menu is MainMenuActivity)
        settleUntil { menu.text(R.id.title) == "Lobby Cafe" }
    }

    @Test
    fun hubTabsFollowTheExtrasInTheFixedOrder() {
        // The extras come in reverse order but still show pick-up first, and the null title falls
        // back to the order_ahead_title string.
        val hub = openHub(null, listOf("in_person", "pick_up"))
        settleUntil { hub.tabTexts() == listOf("Pick-up", "In person") }
        assertEquals(hub.getString(R.string.order_ahead_title), hub.findViewById<Toolbar>(R.id.toolbar).title)
    }

    @Test
    fun menuShowsTheVendorItsHoursCategoriesAndItemsAndOpensMaps() {
        // Done before the menu opens, so that geo VIEW intents are known to the maps package the
        // last assertion expects.
        installAppFor("com.google.android.apps.maps", Intent.ACTION_VIEW, "geo")
        val menu = openMenu(CAFE)
        settleUntil { menu.tabTexts() == listOf("Coffee", "Food") }
        assertEquals("Lobby Cafe", menu.text(R.id.title))
        assertEquals("Coffee and sandwiches", menu.text(R.id.tagline))
        assertEquals("100 Main Street, Springfield", menu.text(R.id.address))
        assertEquals("Ground floor, by the lobby", menu.text(R.id.directions))
        assertEquals("Delivery in about 20 min", menu.text(R.id.estimate_time))
        val hours = menu.text(R.id.open_hours)
        // The hours line depends on the real clock, so any of the three phrasings passes; the line
        // itself is the failure message.
        assertTrue(hours, listOf("Open today", "Closed, opens today ", "Closed today, opens ").any { hours.startsWith(it) })
        val items = menu.menuList()
        assertEquals(listOf("Latte", "Drip coffee", "Tea"), items.rowTexts(R.id.title))
        assertEquals(listOf("$4.50", "$2.50", "$3.00"), items.rowTexts(R.id.price))

        menu.findViewById<TextView>(R.id.open_in_maps).performClick()
        val maps = shadowOf(menu).nextStartedActivity
        assertEquals("com.google.android.apps.maps", maps.`package`)
        // The address goes into the q parameter percent-encoded, with spaces as %20 and the comma
        // as %2C, after the vendor's coordinates.
        assertEquals("geo:39.7817,-89.6501?q=100%20Main%20Street%2C%20Springfield", maps.dataString)
    }

    @Test
    fun aMenuWithoutItemsOrHoursShowsTheEmptyStateAndNoHoursLine() {
        // This vendor has neither items nor hours, so the wait needs both the empty-state title
        // and a non-blank hours line reading "No opening hours".
        val menu = openMenu(CompanyEntity(uuid = "vendor-acme-deli", name = "Corner Deli"))
        settleUntil { menu.findViewById<View>(R.id.empty_state_title).isShown && menu.text(R.id.open_hours).isNotEmpty() }
        assertEquals("No items found", menu.text(R.id.empty_state_title))
        assertEquals("No opening hours", menu.text(R.id.open_hours))
    }

    @Test
    fun theHoursLineSaysOpenTodayOrNamesTheNextOpenDay() {
        // The default zone is pinned to UTC so the app's "today" and the Calendar below agree;
        // finally restores the old zone even when an assertion fails.
        val zone = java.util.TimeZone.getDefault()
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("UTC"))
        try {
            val main = signIn()
            // This vendor is expected to be open all day, so "Open today" holds at any time the
            // test runs.
            MainMenuActivity.navigate(main, CompanyEntity(uuid = "vendor-all-day", name = "All Day Kiosk"), false)
            val open = main.launchedScreen()
            settleUntil { open.text(R.id.open_hours).isNotEmpty() }
            assertEquals("Open today", open.text(R.id.open_hours))

            // This vendor is expected closed for the rest of today, with its next opening at 12:00
            // on the following day.
            MainMenuActivity.navigate(main, CompanyEntity(uuid = "vendor-one-second", name = "Night Owl"), false)
            val closed = main.launchedScreen()
            settleUntil { closed.text(R.id.open_hours).isNotEmpty() }
            // Tomorrow's weekday is taken in the same UTC default with the US locale; on a Monday
            // run the expected prefix is "Closed today, opens Tuesday 12:00".
            val tomorrow = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DATE, 1) }
                .getDisplayName(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.LONG, java.util.Locale.US)
            assertTrue(closed.text(R.id.open_hours), closed.text(R.id.open_hours).startsWith("Closed today, opens $tomorrow 12:00"))
        } finally {
            java.util.TimeZone.setDefault(zone)
        }
    }

    @Test
    fun aVendorThatFailsToLoadFallsBackToTheCompany() {
        // This vendor fails to load, so the title and tagline can only come from the CompanyEntity
        // passed in, shown next to the empty state.
        val menu = openMenu(CompanyEntity(uuid = "vendor-gone", name = "Gone Cafe", tagline = "Closed for good"))
        settleUntil { menu.text(R.id.title) == "Gone Cafe" && menu.findViewById<View>(R.id.empty_state_title).isShown }
        assertEquals("Closed for good", menu.text(R.id.tagline))
    }

    @Test
    fun anItemWithItsAddonsIsAddedToTheCartAndTheCartBarShowsIt() {
        val menu = openMenu(CAFE)
        // Latte is the first row; its required group starts unset, so the button asks for
        // selections and the total is the 4.50 base.
        val (item, request) = menu.openItem(0)
        assertEquals("Espresso with steamed milk", item.text(R.id.description))
        assertEquals("Make selections", item.text(R.id.action_button))
        assertEquals("$4.50", item.text(R.id.total))

        // Picking Large satisfies the required group and turns the button into an add label.
        item.tapAddon(R.id.required_addons_list, 2) // Large
        assertEquals("Add 1 to cart", item.text(R.id.action_button))
        item.findViewById<View>(R.id.plus_button).performClick()
        item.tapAddon(R.id.optional_addons_list, 1) // Extra shot
        assertEquals("2", item.text(R.id.quantity_value))
        // Worked price: (4.50 base + 1.00 Large + 0.75 extra shot) x 2 = 12.50; the 1.00 for Large
        // follows from the next test's 5.50, and 0.75 is what remains.
        assertEquals("$12.50", item.text(R.id.total))
        assertEquals("Add 2 to cart", item.text(R.id.action_button))

        // The tap finishes the item screen with RESULT_OK, and its result and data are handed to
        // the menu under the original request so the cart bar can update.
        item.findViewById<View>(R.id.action_button).performClick()
        assertTrue(item.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(item).resultCode)
        shadowOf(menu).receiveResult(request, shadowOf(item).resultCode, shadowOf(item).resultIntent)
        settleUntil { menu.findViewById<View>(R.id.total_price).isShown && menu.text(R.id.total_price) == "$12.50" }
        // The count reads 1 although two units were added, while the price covers both.
        assertEquals("1 Items", menu.text(R.id.total_quantity))
        assertEquals("View cart", menu.text(R.id.view_card_button))
    }

    @Test
    fun addonGroupsKeepTheirLimitsAndTheQuantityStepperSetsTheButton() {
        val menu = openMenu(CAFE)
        val (latte, _) = menu.openItem(0)
        // The required group keeps a single choice: Large replaces Small, so the total is 4.50 +
        // 1.00 = 5.50.
        latte.tapAddon(R.id.required_addons_list, 1) // Small
        latte.tapAddon(R.id.required_addons_list, 2) // Large replaces it
        assertEquals("$5.50", latte.text(R.id.total))
        // The inactive add-on row is disabled before any group limit is reached.
        assertFalse(latte.addonRow(R.id.optional_addons_list, 3).isEnabled) // Caramel is inactive
        // Stepping down from quantity 1 changes the button to "Back to menu", and pressing it
        // finishes with RESULT_CANCELED, so nothing reaches the cart.
        latte.findViewById<View>(R.id.minus_button).performClick()
        assertEquals("Back to menu", latte.text(R.id.action_button))
        latte.findViewById<View>(R.id.action_button).performClick()
        assertTrue(latte.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(latte).resultCode)

        // Tea has no required group, so its button starts at "Add 1 to cart".
        val (tea, _) = menu.openItem(2)
        assertEquals("Add 1 to cart", tea.text(R.id.action_button))
        tea.tapAddon(R.id.optional_addons_list, 1) // Honey
        // After two picks the optional group is full: unpicked rows are disabled, picked ones stay
        // enabled so they can be cleared; the total is 3.00 + 0.25 Honey + 0.00 Lemon = 3.25.
        tea.tapAddon(R.id.optional_addons_list, 2) // Lemon: the group is full
        assertFalse(tea.addonRow(R.id.optional_addons_list, 3).isEnabled)
        assertTrue(tea.addonRow(R.id.optional_addons_list, 1).isEnabled)
        assertEquals("$3.25", tea.text(R.id.total))
        // Clearing Honey frees a slot, re-enabling row 3 and taking the total back to 3.00 with
        // Lemon still picked.
        tea.tapAddon(R.id.optional_addons_list, 1) // Honey off frees the group
        assertTrue(tea.addonRow(R.id.optional_addons_list, 3).isEnabled)
        assertEquals("$3.00", tea.text(R.id.total))
    }

    @Test
    fun deliveryMenuOpensDeliveryDetailsAndTheSavedAddressShowsOnTheMenu() {
        val main = signIn()
        MainMenuActivity.navigate(main, CAFE, true)
        val menu = main.launchedScreen()
        // Before any address is saved, the line shows only the prefix "Delivery - ".
        settleUntil { menu.findViewById<View>(R.id.change_address).isShown && menu.text(R.id.delivery_address) == "Delivery - " }
        menu.findViewById<View>(R.id.change_address).performClick()
        // The change-address tap starts DeliveryDetailsActivity from the menu rather than from the
        // signed-in screen.
        val details = menu.launchedScreen()
        assertTrue(details is DeliveryDetailsActivity)
        settleUntil { details.findViewById<View>(R.id.street_1) != null }
        details.findViewById<TextView>(R.id.street_1).text = "1 Harbor Way"
        details.findViewById<TextView>(R.id.city).text = "Springfield"
        // Saving finishes the details screen; the saved address is then checked by opening the
        // menu again, which must show street and city joined by a comma.
        details.findViewById<View>(R.id.save_button).performClick()
        assertTrue(details.isFinishing)

        MainMenuActivity.navigate(main, CAFE, true)
        val again = main.launchedScreen()
        settleUntil { again.text(R.id.delivery_address) == "Delivery - 1 Harbor Way, Springfield" }
    }

    @Test
    fun providerSignInClosesWhenTheProviderRedirectsToTheSuccessUrl() {
        // The sign-in screen is built directly with the login URL and the success URL as extras,
        // without going through signIn.
        val intent = Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), SsoAuthActivity::class.java)
            .putExtra(SsoAuthFragment.AUTH_URL, "https://provider.example/login")
            .putExtra(SsoAuthFragment.SUCCESS_AUTH_URL, "https://app.example/success")
        val host = Robolectric.buildActivity(SsoAuthActivity::class.java, intent).setup().get()
        settleUntil { host.shownFragment<SsoAuthFragment>()?.view != null }
        // The fragment's root view is the WebView itself.
        val web = host.shownFragment<SsoAuthFragment>()!!.requireView() as android.webkit.WebView
        assertEquals("https://provider.example/login", shadowOf(web).lastLoadedUrl)
        // A hand-built main-frame redirect to the success URL with a query string appended.
        val request = object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse("https://app.example/success?code=1")
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The client intercepts this redirect despite the extra query string, and the host
        // finishes with RESULT_OK.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request))
        assertTrue(host.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(host).resultCode)
    }
}
