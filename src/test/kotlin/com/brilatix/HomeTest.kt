/*
 * Robolectric tests of the home screen, each against a freshly started backend. They cover the
 * order and labels of the top module tiles, the promoted article and categories, the mobile-access
 * tile's dependence on the building's implementation record, and paging and refresh of the home
 * feed. The top-level helpers build trait maps and replace the ACME trait list in the backend
 * store, so a test can set the tiles before it signs in. homeView waits for HomeFragment's view,
 * and tiles reads the shown texts of the tile list.
 */
package com.brilatix

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brilatix.backend.BackendStandIn
import com.brilatix.mobileaccess.modules.MobileAccessActivity
import com.brilatix.modules.articleview.ArticleViewActivity
import com.brilatix.modules.home.view.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** A NATIVE trait of the Acme building with the given route and order. */
fun trait(name: String, order: Int, route: String = name.lowercase(), type: String = "NATIVE", url: String = "") =
    mutableMapOf<String, Any?>(
        "uuid" to "trait-$name", "type" to type, "name" to name, "text" to name, "utility_name" to name,
        "route" to route, "order" to order, "url" to url, "icon" to "", "modal" to false
    )

/**
 * Replaces the whole list stored under ACME with the given maps, in the given order, rather than
 * adding to it.
 */
fun BackendStandIn.setAcmeTraits(vararg traits: Map<String, Any?>) {
    store.obj("traits")[ACME] = traits.toMutableList()
}

@RunWith(AndroidJUnit4::class)
class HomeTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() { backend = startBackend() }

    @After
    fun tearDown() = backend.shutdown()

    /**
     * Waits until the activity shows a HomeFragment whose view exists, because requireView would
     * throw before then.
     */
    private fun homeView(activity: androidx.fragment.app.FragmentActivity): View {
        waitUntil { activity.shownFragment<HomeFragment>()?.view != null }
        return activity.shownFragment<HomeFragment>()!!.requireView()
    }

    private fun tiles(home: View) = home.findViewById<View>(R.id.home_top_modules_list).texts()

    @Test
    fun homeShowsTilesPromotedArticleAndCategoriesAndContentOpensArticle() {
        val activity = signIn()
        val home = homeView(activity)
        waitUntil { tiles(home).size >= 8 }
        // the last tile is labelled from the texts, which reach home before the tiles the splash handed it
        assertEquals(
            listOf("Amenities", "Companies", "Shuttle", "Visitor registration", "Mobile access", "Order Ahead", "LiveSafe", "See list"),
            tiles(home)
        )
        waitUntil { home.texts().containsAll(listOf("Tenant appreciation week", "News", "Lobby renovation")) }
        home.findViewById<View>(R.id.articles_sections_list).clickText("Lobby renovation")
        assertEquals(ArticleViewActivity::class.java.name, activity.nextStarted()?.component?.className)
    }

    @Test
    fun atMostNineTilesInTraitOrderThenSeeList() {
        // Stores twelve traits listed from order 12 down to order 1, so seeing Module 1 to Module
        // 9 first shows that tiles are sorted by the order field, not by list position.
        backend.setAcmeTraits(*(12 downTo 1).map { trait("Module $it", it, route = "none") }.toTypedArray())
        val home = homeView(signIn())
        waitUntil { tiles(home).size >= 9 }
        val shown = tiles(home)
        assertEquals((1..9).map { "Module $it" }, shown.take(9))
        assertFalse(shown.contains("Module 10"))
        // Ten adapter items means nine module tiles plus the See list tile, with Module 10 to
        // Module 12 left out.
        assertEquals(10, home.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.home_top_modules_list).adapter!!.itemCount)
    }

    /** The splash loads the building's mobile-access implementation: its tile shows right after sign-in only when enabled. */
    @Test
    fun mobileAccessTileOnlyWhereTheBuildingsImplementationIsEnabled() {
        val activity = signIn()
        var home = homeView(activity)
        waitUntil { tiles(home).contains("Mobile access") }
        home.findViewById<View>(R.id.home_top_modules_list).clickText("Mobile access")
        assertEquals(MobileAccessActivity::class.java.name, activity.nextStarted()?.component?.className)

        // The change is made only in the backend store, so the app can see it only after launchApp
        // starts it again below.
        backend.store.list("mac_implementations").first { it["building_uuid"] == ACME }["enabled"] = 0
        home = homeView(launchApp() as androidx.fragment.app.FragmentActivity)
        // Amenities is waited for first, so the tiles are known to be loaded; otherwise an empty
        // list would pass the check that Mobile access is absent.
        waitUntil { tiles(home).contains("Amenities") }
        assertFalse(tiles(home).contains("Mobile access"))
    }

    @Test
    fun pullToRefreshAndScrollingLoadTheFeedAgainAndTheNextPage() {
        val activity = signIn()
        val home = homeView(activity)
        waitUntil { home.texts().contains("News") }
        // Counts the home-content requests made so far, so the refresh request below can be told
        // apart from the earlier page loads.
        val firstPages = backend.received.count { it.path == "api/buildings/$ACME/home-content" }

        val scroll = home.findViewById<NestedScrollView>(R.id.home_screen_content_list)
        // The scroll listener is a private field, so it is read by reflection and called directly
        // with a scroll to the full height of the content.
        val listener = NestedScrollView::class.java.getDeclaredField("mOnScrollChangeListener")
            .apply { isAccessible = true }.get(scroll) as NestedScrollView.OnScrollChangeListener
        listener.onScrollChange(scroll, 0, scroll.getChildAt(0).measuredHeight, 0, 0)
        // Page 2 must be requested before Offers, which arrives with that page, is looked for.
        waitUntil { backend.received.any { it.path == "api/buildings/$ACME/home-content" && it.query["page"] == "2" } }
        waitUntil { home.texts().contains("Offers") }

        val refresh = home.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        val onRefresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener
        onRefresh.onRefresh()
        // The count must exceed firstPages + 1, which covers the page-2 request. For example, with
        // firstPages = 1, page 2 makes the count 2 and the refresh makes it 3.
        waitUntil { backend.received.count { it.path == "api/buildings/$ACME/home-content" } > firstPages + 1 }
        waitUntil { home.texts().contains("News") }
        assertTrue(home.findViewById<View>(R.id.promo_tile_view).isShown)
    }
}
