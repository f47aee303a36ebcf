package com.brilatix

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brilatix.backend.BackendStandIn
import com.brilatix.livesafe.modules.LivesafeActivity
import com.brilatix.mobileaccess.modules.MobileAccessActivity
import com.brilatix.mobileaccess.modules.proxy.ProxyMobileAccessActivity
import com.brilatix.modules.amenities.view.AmenitiesActivity
import com.brilatix.modules.communityforum.view.CommunityForumActivity
import com.brilatix.modules.companies.view.CompaniesActivity
import com.brilatix.modules.home.view.HomeFragment
import com.brilatix.modules.microfrontend.view.MicroFrontendFragment
import com.brilatix.modules.officecapacitynative.view.OfficeCapacityActivity
import com.brilatix.modules.shuttle.routes.view.ShuttleActivity
import com.brilatix.modules.viewall.view.ViewAllActivity
import com.brilatix.modules.webview.combined.view.CombinedWebViewActivity
import com.brilatix.orderahead.OrderAheadActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidJUnit4::class)
class ModuleRoutingTest {
    /**
     * Recreated in setUp for every test; traits must be set on it before homeTiles signs in, since
     * the tiles come from it.
     */
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() { backend = startBackend() }

    @After
    fun tearDown() = backend.shutdown()

    /** Signs in and waits for the home tiles of the Acme traits set up before. */
    private fun homeTiles(count: Int): Pair<FragmentActivity, View> {
        val activity = signIn()
        // Waiting for the fragment's view first keeps requireView on the next line from throwing
        // while the fragment is still being created.
        waitUntil { activity.shownFragment<HomeFragment>()?.view != null }
        val tiles = activity.shownFragment<HomeFragment>()!!.requireView().findViewById<View>(R.id.home_top_modules_list)
        // Tiles arrive asynchronously, so the caller passes how many labels to wait for; a count
        // above what the grid can show would never be satisfied.
        waitUntil { tiles.texts().size >= count }
        return activity to tiles
    }

    /**
     * Tiles are found by label text, so labels must be unique; a null result means the click
     * started nothing, and the asserts then fail on the null class name.
     */
    private fun Activity.opens(tiles: View, tile: String): Intent? {
        tiles.clickText(tile)
        return nextStarted()
    }

    /** A stand-in app on the device that handles [action] on [scheme] links. */
    private fun installHandler(action: String, scheme: String) {
        val pm = shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>().packageManager)
        // The package name is built from the scheme, so each scheme gets a distinct component.
        val component = ComponentName("com.example.$scheme", "Handler")
        pm.addActivityIfNotPresent(component)
        pm.addIntentFilterForActivity(component, IntentFilter(action).apply {
            // Implicit activity intents only match filters that declare CATEGORY_DEFAULT, so
            // without it nothing would resolve.
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme(scheme)
        })
    }

    @Test
    fun nativeTilesOpenTheirModules() {
        // Each route key is paired with the activity its tile must start; companies and merchants
        // both lead to CompaniesActivity.
        val routes = listOf(
            "amenities" to AmenitiesActivity::class.java, "companies" to CompaniesActivity::class.java,
            "merchants" to CompaniesActivity::class.java, "attendance_request" to OfficeCapacityActivity::class.java,
            "livesafe" to LivesafeActivity::class.java, "order_ahead" to OrderAheadActivity::class.java,
            "shuttle" to ShuttleActivity::class.java, "proxy" to ProxyMobileAccessActivity::class.java,
            "mobile_access" to MobileAccessActivity::class.java
        )
        // Each tile is labelled "Tile <route>", keeping labels unique for clickText, and gets its
        // list index as the second argument and its route as the third.
        backend.setAcmeTraits(*routes.mapIndexed { i, (route, _) -> trait("Tile $route", i, route) }.toTypedArray())
        val (activity, tiles) = homeTiles(routes.size)
        for ((route, screen) in routes) {
            // The route is the assertion message, so a failure names the tile that reached the
            // wrong screen.
            assertEquals(route, screen.name, activity.opens(tiles, "Tile $route")?.component?.className)
        }
    }

    @Test
    fun webDeepLinkMicroFrontendAndNativeLinkTiles() {
        // The three handlers let the dial, smsto and mailto intents from the native-link tiles
        // resolve.
        installHandler(Intent.ACTION_DIAL, "tel")
        installHandler(Intent.ACTION_SENDTO, "smsto")
        installHandler(Intent.ACTION_SENDTO, "mailto")
        backend.setAcmeTraits(
            trait("Visitors", 1, type = "WEBVIEW", url = "https://visitors.acme.example/?t={token}"),
            trait("Portal", 2, type = "WEBVIEW", url = "https://portal.acme.example/"),
            trait("Shared link", 3, type = "WEBVIEW", url = "https://pike4.app.link/abc?screen=discover"),
            trait("App link", 4, type = "DEEPLINK", url = "https://pike4.app.link/abc?screen=rewards"),
            trait("Call desk", 5, type = "NATIVELINK", url = "tel:+15550100"),
            trait("Text desk", 6, type = "NATIVELINK", url = "sms:+15550100"),
            trait("Mail desk", 7, type = "NATIVELINK", url = "mailto:desk@acme.example"),
            trait("Booking", 8, type = "MICROFRONTEND", url = "https://booking.acme.example/")
        )
        val (activity, tiles) = homeTiles(8)

        // The Visitors URL contains a {token} placeholder; the checks below require it to be
        // replaced by something non-empty.
        val token = activity.opens(tiles, "Visitors")!!
        assertEquals(CombinedWebViewActivity::class.java.name, token.component?.className)
        // The URL's extra key is not fixed here. So every String among the extras, and among the
        // values of any nested Bundle, is gathered, and the first one starting with the visitors
        // address is taken; first throws if none matches.
        val url = token.extras!!.keySet().map { token.extras!!.get(it) }.filterIsInstance<android.os.Bundle>()
            .flatMap { b -> b.keySet().map { b.get(it) } }.plus(token.extras!!.keySet().map { token.extras!!.get(it) })
            .filterIsInstance<String>().first { it.startsWith("https://visitors") }
        assertFalse(url.contains("{token}"))
        // Being longer than the prefix up to "t=" shows that the substituted token is not empty.
        assertTrue(url.length > "https://visitors.acme.example/?t=".length)

        assertEquals(CombinedWebViewActivity::class.java.name, activity.opens(tiles, "Portal")?.component?.className)
        // One link tile is WEBVIEW and the other DEEPLINK, yet both must produce ACTION_VIEW
        // restricted to this app's own package.
        for (link in listOf("Shared link", "App link")) {
            val intent = activity.opens(tiles, link)!!
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(activity.packageName, intent.`package`)
        }
        assertEquals(Intent.ACTION_DIAL, activity.opens(tiles, "Call desk")?.action)
        // The trait says sms:, but the started intent must use the smsto scheme that the handler
        // above is registered for.
        assertEquals("smsto", activity.opens(tiles, "Text desk")?.data?.scheme)
        // For mail, the address is expected as the single entry of EXTRA_EMAIL.
        assertEquals("desk@acme.example", activity.opens(tiles, "Mail desk")?.getStringArrayExtra(Intent.EXTRA_EMAIL)?.single())

        // A micro-frontend tile shows a fragment in the same activity rather than starting one, so
        // this waits for MicroFrontendFragment instead of reading a started intent.
        tiles.clickText("Booking")
        waitUntil { activity.shownFragment<MicroFrontendFragment>() != null }
    }

    @Test
    fun communityForumTileAsksToAcceptTermsThenOpensTheForum() {
        backend.setAcmeTraits(trait("Community", 1, "community_forum"))
        val (activity, tiles) = homeTiles(1)
        tiles.clickText("Community")
        // The forum is not started straight away: a terms dialog comes first, and the started
        // activity is read only after its positive button is pressed.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.endsWith("By continuing you agree to our Terms of Use"))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(CommunityForumActivity::class.java.name, activity.nextStarted()?.component?.className)
    }

    @Test
    fun seeListShowsEveryModuleAndATapRoutesLikeTheHomeTiles() {
        // Eleven modules with route none, ordered 12 down to 2, plus Amenities at 1 make twelve
        // modules in all.
        backend.setAcmeTraits(*(12 downTo 2).map { trait("Module $it", it, route = "none") }.plus(trait("Amenities", 1)).toTypedArray())
        val (activity, tiles) = homeTiles(10)
        // The last tile is "See list".
        val grid = tiles as RecyclerView
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // the last grid item must be bound here.
        grid.findViewHolderForAdapterPosition(grid.adapter!!.itemCount - 1)!!.itemView.performClick()
        // Robolectric only records started activities, so the recorded intent is used to build and
        // set up ViewAllActivity directly.
        val viewAll = Robolectric.buildActivity(ViewAllActivity::class.java, activity.nextStarted()).setup().get()
        val list = viewAll.findViewById<View>(android.R.id.content)
        waitUntil { list.texts().contains("Amenities") }
        // All 12 modules must be in the list, including those not shown on the home grid.
        assertEquals(12, list.descendants().filterIsInstance<RecyclerView>().first().adapter!!.itemCount)
        list.clickText("Amenities")
        assertEquals(AmenitiesActivity::class.java.name, viewAll.nextStarted()?.component?.className)
    }
}
