/*
 * Robolectric tests of the main screen after sign-in, each against a fresh backend. They cover the
 * bottom tabs per building, back-press order, the drawer's header, building list and links,
 * switching buildings, maintenance and update-blocker modes set through app preferences, a
 * broadcast that selects Spotlight, and links that open screens or tabs. The top-level helpers
 * walk a view tree, click by text, take the next started intent and list the tab ids. openLink
 * builds MainActivity from a VIEW intent carrying a query and waits, with a waitUntil limit of
 * 30_000, for the main fragment and its tabs.
 */
package com.brilatix

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brilatix.backend.BackendStandIn
import com.brilatix.modules.articleview.ArticleViewActivity
import com.brilatix.modules.main.view.MainActivity
import com.brilatix.modules.main.view.MainFragment
import com.brilatix.modules.maintenance.view.MaintenanceFragment
import com.brilatix.modules.notificationssettings.v2.view.NotificationsSettingsV2Activity
import com.brilatix.modules.amenities.view.AmenitiesActivity
import com.brilatix.modules.profile.view.ProfileActivity
import com.brilatix.modules.settings.view.SettingsActivity
import com.brilatix.modules.updateblocker.view.UpdateBlockerFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Building uuids, used as store keys, in request paths and as the building_uuid link parameter.
 */
const val ACME = "6f1c2a9e-3b7d-4c11-9a55-0e4f2d8b1a01"
const val HARBOR = "b3d8e7c4-52a0-4f6e-8d19-7c2b9e4a6f02"

/**
 * Yields the view itself first, then each child's subtree in child order, depth first; a view that
 * is not a ViewGroup yields only itself.
 */
fun View.descendants(): Sequence<View> = sequence {
    yield(this@descendants)
    if (this@descendants is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).descendants())
}

/**
 * isShown also checks the ancestors, so TextViews under a hidden parent are left out; the list
 * keeps the order of the depth-first walk.
 */
fun View.texts(): List<String> = descendants().filter { it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() }.toList()

/** Clicks the shown view holding [text], or the nearest ancestor that listens for clicks. */
fun View.clickText(text: String) {
    // first throws NoSuchElementException when no shown TextView has exactly this text.
    var view: View? = descendants().first { it.isShown && (it as? TextView)?.text?.toString() == text }
    // Climbs through the parents until one has a click listener, so a label inside a clickable row
    // clicks the row.
    while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
    // If no ancestor has a listener, view is null here and the !! throws.
    view!!.performClick()
}

fun Activity.nextStarted(): Intent? {
    var next: Intent? = null
    // The shadow's queue is popped inside the condition, so the intent is kept in next the moment
    // it appears; a second read would find the queue empty.
    waitUntil { shadowOf(this).nextStartedActivity?.also { next = it } != null }
    return next
}

fun FragmentActivity.bottomNav(): BottomNavigationView = findViewById(R.id.bottom_nav_view)

/** The bottom tabs' ids; none while the main screen is not shown (e.g. the splash between buildings). */
fun FragmentActivity.tabIds(): List<Int> =
    findViewById<BottomNavigationView?>(R.id.bottom_nav_view)?.menu?.let { menu -> (0 until menu.size()).map { menu.getItem(it).itemId } }.orEmpty()

/** The app receiving a Branch link while signed in: the launcher activity opened with it, up to the main screen. */
fun openLink(query: String): FragmentActivity {
    // The class is set explicitly, so the link goes to MainActivity without intent resolution.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://pike4.app.link/open?$query"))
        .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
    val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    waitUntil(30_000) { activity.shownFragment<MainFragment>()?.view != null && activity.tabIds().isNotEmpty() }
    return activity
}

@RunWith(AndroidJUnit4::class)
class MainScreenTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() { backend = startBackend() }

    @After
    fun tearDown() = backend.shutdown()

    /**
     * Gives the Acme user both buildings in the store; each caller runs it before signIn.
     */
    private fun addHarborToAlex() {
        backend.store.userByEmail("alex@acme.example")!!["building_uuids"] = mutableListOf(ACME, HARBOR)
    }

    @Test
    fun walletPointsAndSecondaryContentAddRewardsAndSpotlightTabs() {
        val activity = signIn()
        // The exact order of all five tabs is expected for this user, Rewards and Spotlight
        // included.
        val tabs = listOf(R.id.bottom_nav_home, R.id.bottom_nav_discover, R.id.bottom_nav_rewards, R.id.bottom_nav_spotlight, R.id.bottom_nav_notifications)
        waitUntil { activity.tabIds() == tabs }
        assertTrue(activity.bottomNav().texts().contains("Spotlight"))
    }

    @Test
    fun withoutPointsOrSecondaryContentOnlyHomeDiscoverAndNotifications() {
        val activity = signIn("sam@harbor.example", "secret2")
        waitUntil { activity.tabIds().isNotEmpty() }
        assertEquals(listOf(R.id.bottom_nav_home, R.id.bottom_nav_discover, R.id.bottom_nav_notifications), activity.tabIds())
    }

    @Test
    fun backClosesDrawerThenReturnsToHomeThenFinishes() {
        val activity = signIn()
        waitUntil { activity.tabIds().isNotEmpty() }
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        // The false argument opens the drawer without animation.
        drawer.openDrawer(GravityCompat.START, false)
        activity.onBackPressedDispatcher.onBackPressed()
        // The drawer slides shut frame by frame: the clock moves on and each frame's scroll step is taken.
        waitUntil {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            drawer.computeScroll()
            !drawer.isDrawerOpen(GravityCompat.START)
        }
        // With the drawer shut, back on a tab other than home selects home instead of finishing;
        // only the next back finishes.
        activity.bottomNav().selectedItemId = R.id.bottom_nav_rewards
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.bottomNav().selectedItemId == R.id.bottom_nav_home }
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun drawerShowsUserCompanyBuildingsAndOpensItsScreens() {
        addHarborToAlex()
        val activity = signIn()
        val navigation = activity.findViewById<NavigationView>(R.id.navigation_view)
        // Waiting on the header's description shows that the user record has arrived, so the title
        // can then be read directly.
        waitUntil { navigation.getHeaderView(0).findViewById<TextView>(R.id.drawer_header_description).text?.toString() == "Acme Corp" }
        assertEquals("Alex Morgan", navigation.getHeaderView(0).findViewById<TextView>(R.id.drawer_header_title).text.toString())
        val buildings = activity.findViewById<View>(R.id.buildings_list)
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        waitUntil { buildings.texts().containsAll(listOf("Acme Tower", "Harbor Point")) }

        // nextStarted pops each intent, so every drawer item is checked against its own start
        // only.
        for ((item, screen) in listOf(
            R.id.drawer_nav_notifications to NotificationsSettingsV2Activity::class.java,
            R.id.drawer_nav_profile to ProfileActivity::class.java,
            R.id.drawer_nav_settings to SettingsActivity::class.java
        )) {
            navigation.menu.performIdentifierAction(item, 0)
            assertEquals(screen.name, activity.nextStarted()?.component?.className)
        }

        activity.findViewById<View>(R.id.drawer_share_link_button).performClick()
        val chooser = activity.nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the share intent in EXTRA_INTENT, and only that intent's text is
        // checked for a link.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("http"))
    }

    @Test
    fun pickingAnotherBuildingStoresItAndReloadsHomeForIt() {
        addHarborToAlex()
        val activity = signIn()
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        val buildings = activity.findViewById<View>(R.id.buildings_list)
        waitUntil { buildings.texts().contains("Harbor Point") }
        buildings.clickText("Harbor Point")
        // The splash opens again and, after it, the main screen for Harbor Point (no spotlight there).
        waitUntil(30_000) {
            // Four tabs tells the Harbor main screen apart from Acme's five, and the Harbor traits
            // request shows the reload took place.
            backend.received.any { it.path == "api/buildings/$HARBOR/traits" } &&
                activity.shownFragment<MainFragment>()?.view != null && activity.tabIds().size == 4
        }
        val home = activity.findViewById<View>(R.id.home_top_modules_list)
        // Community is expected among the reloaded tiles, which shows that home now belongs to the
        // new building.
        waitUntil { home.texts().contains("Community") }
    }

    @Test
    fun maintenanceModeShowsOnlyTheMaintenanceScreen() {
        // Committed before signIn, so the flag is already set when the app starts.
        appPreferences().edit().putBoolean("MAINTENANCE_MODE", true).commit()
        val activity = signIn()
        waitUntil { activity.shownFragment<MaintenanceFragment>()?.view != null }
        val screen = activity.shownFragment<MaintenanceFragment>()!!.requireView()
        waitUntil { screen.texts().contains("Amenities") }
        // No tabs and no HomeFragment, although the maintenance screen itself still lists modules
        // such as Amenities.
        assertTrue(activity.tabIds().isEmpty())
        assertNull(activity.shownFragment<com.brilatix.modules.home.view.HomeFragment>())
    }

    @Test
    fun updateBlockerShowsOnlyTheBlockerWhoseButtonOpensTheStore() {
        // Set before signIn in the same way as the maintenance flag.
        appPreferences().edit().putBoolean("UPDATE-BLOCKER", true).commit()
        val activity = signIn()
        waitUntil { activity.shownFragment<UpdateBlockerFragment>()?.view != null }
        assertNull(activity.shownFragment<com.brilatix.modules.home.view.HomeFragment>())
        // The button gets its link once the brand's white-label record has arrived.
        waitUntil { activity.findViewById<View>(R.id.market_button).hasOnClickListeners() }
        activity.findViewById<View>(R.id.market_button).performClick()
        assertEquals("market://details?id=com.brilatix", activity.nextStarted()?.data?.toString())
    }

    @Test
    fun openSecondaryContentBroadcastSelectsSpotlight() {
        val activity = signIn()
        waitUntil { activity.tabIds().contains(R.id.bottom_nav_spotlight) }
        // setPackage limits delivery of the broadcast to the app's own package.
        activity.sendBroadcast(Intent("open_secondary_content").setPackage(activity.packageName))
        waitUntil { activity.bottomNav().selectedItemId == R.id.bottom_nav_spotlight }
    }

    @Test
    fun deepLinkScreensSelectTabsAndOpenDrawerAndScreens() {
        // Signs in once; each openLink then builds a new MainActivity for its own link.
        signIn()
        openLink("screen=rewards").let { activity ->
            waitUntil { activity.bottomNav().selectedItemId == R.id.bottom_nav_rewards }
        }
        openLink("screen=drawer").let { activity ->
            waitUntil { activity.findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START) }
        }
        openLink("screen=profile").let { activity ->
            assertEquals(ProfileActivity::class.java.name, activity.nextStarted()?.component?.className)
        }
        openLink("screen=notifications").let { activity ->
            assertEquals(NotificationsSettingsV2Activity::class.java.name, activity.nextStarted()?.component?.className)
        }
    }

    @Test
    fun deepLinkContentOpensArticleAndUtilityScreenOpensItsTrait() {
        signIn()
        // A post link opens the article screen, and a screen name that matches a trait opens that
        // trait's activity.
        openLink("content_type=post&content_uuid=hc-post-1").let { activity ->
            assertEquals(ArticleViewActivity::class.java.name, activity.nextStarted()?.component?.className)
        }
        openLink("screen=amenities").let { activity ->
            assertEquals(AmenitiesActivity::class.java.name, activity.nextStarted()?.component?.className)
        }
    }

    @Test
    fun deepLinkToAnotherBuildingSwitchesToIt() {
        addHarborToAlex()
        signIn()
        // One link both switches the building and picks a tab, so the wait needs the Harbor traits
        // request, four tabs and Discover selected.
        val activity = openLink("building_uuid=$HARBOR&screen=discover")
        waitUntil(30_000) {
            backend.received.any { it.path == "api/buildings/$HARBOR/traits" } && activity.tabIds().size == 4 &&
                activity.bottomNav().selectedItemId == R.id.bottom_nav_discover
        }
    }
}
