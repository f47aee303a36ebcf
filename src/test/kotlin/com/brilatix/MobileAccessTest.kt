/*
 * Robolectric tests of mobile access, each against a fresh backend. They cover tapping a card to
 * open a door through OrigoMobileKeysApi, the no-reader and Bluetooth-off paths with their toasts
 * and tracked events, reader scanning tied to HomeFragment's lifecycle, card states from the
 * backend, invitation codes, each vendor host's screen, and the Proxy screen. setUp grants
 * permissions, turns Bluetooth on, leaves one reader in range and clears the SDK instance. The
 * helpers open the screen from a signed-in main activity and wait for its cards, and limitTo caps
 * a fragment's lifecycle to drive resume and pause.
 */
package com.brilatix

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brilatix.backend.BackendStandIn
import com.dallanex.kastlecontroller.DallanexActivity
import com.ixtarex.stidcontroller.StidActivity
import com.brilatix.mobileaccess.modules.MobileAccessActivity
import com.brilatix.mobileaccess.modules.proxy.ProxyMobileAccessActivity
import com.brilatix.mobileaccess.modules.dallanex.DallanexModuleActivity
import com.brilatix.mobileaccess.modules.genea.GeneaActivity
import com.brilatix.mobileaccess.modules.hid.HidActivity
import com.brilatix.mobileaccess.modules.mobileqr.MobileQrActivity
import com.brilatix.mobileaccess.modules.openpath.OpenpathActivity
import com.brilatix.mobileaccess.modules.salto.SaltoActivity
import com.brilatix.mobileaccess.modules.zalmelia.landingpage.view.ZalmeLiaLandActivity
import com.brilatix.mobileaccess.modules.card.adapter.CardListAdapter
import com.brilatix.mobileaccess.modules.card.view.CardFragment
import com.brilatix.modules.home.view.HomeFragment
import com.hid.origo.api.OrigoMobileKeysApi
import com.hid.origo.api.ble.OrigoReader
import com.hid.origo.api.ble.OrigoReadersInRange
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class MobileAccessTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = startBackend()
        // Granted before each test, so screens start with Bluetooth and location allowed; some
        // tests then grant or deny more.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION
        )
        setBluetooth(true)
        // Resets the readers in range to exactly one, which the door test takes with single().
        OrigoReadersInRange.readers.apply { clear(); add(OrigoReader("Main entrance", -55)) }
        // The SDK is one per device: a scan left running by an earlier app on it is stopped, as a restart of the phone would.
        OrigoMobileKeysApi.getInstance().takeIf { it.isInitialized }?.origiReaderConnectionController?.stopScanning()
        // and each test is a phone of its own, with no keys on it yet
        OrigoMobileKeysApi::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() = backend.shutdown()

    private fun setBluetooth(enabled: Boolean) {
        // getDefaultAdapter is deprecated, hence the suppression; the shadow switches the
        // adapter's enabled state.
        @Suppress("DEPRECATION")
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(enabled)
    }

    /** Alex's mobile access as the home MOBILE_ACCESS route opens it, once the card list is shown. */
    private fun openMobileAccess(): FragmentActivity {
        val main = signIn()
        MobileAccessActivity.start(main)
        // The wait needs items in the adapter, a laid-out holder at position 0 and text in the
        // action title, so tapFirstCard finds a view.
        return main.launchedScreen().also { screen ->
            // the card's messages come from the screen's texts, so they must have arrived
            settleUntil {
                (screen.cards?.adapter?.itemCount ?: 0) > 0 && screen.cards?.findViewHolderForAdapterPosition(0) != null &&
                    screen.findViewById<TextView>(R.id.card_action_title).text.isNotEmpty()
            }
        }
    }

    /** The card screen with alex's card set up on the device (which starts the scan). */
    private fun openCardScreen(main: FragmentActivity): FragmentActivity {
        MobileAccessActivity.start(main)
        // Tests that use this screen assert on isScanning right after capping lifecycles, so the
        // scan must already be running when it returns.
        return main.launchedScreen().also { screen -> settleUntil { (screen.cards?.adapter?.itemCount ?: 0) > 0 && scanner.isScanning } }
    }

    /**
     * setMaxLifecycle with commitNow moves the fragment at once: STARTED from RESUMED runs its
     * pause, and RESUMED from STARTED runs its resume.
     */
    private fun Fragment.limitTo(state: Lifecycle.State) =
        parentFragmentManager.beginTransaction().setMaxLifecycle(this, state).commitNow()

    /**
     * A getter is read on every access, so it always goes through the current SDK instance, which
     * setUp clears between tests.
     */
    private val scanner get() = OrigoMobileKeysApi.getInstance().origiReaderConnectionController

    /**
     * Typed as nullable so callers can wait on it with ?. before the list is in the layout.
     */
    private val FragmentActivity.cards get() = findViewById<RecyclerView?>(R.id.card_list)

    /**
     * Throws when no holder is bound at position 0, so callers wait for one first.
     */
    private fun FragmentActivity.tapFirstCard() = cards!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

    @Test
    fun withAReaderInRangeTappingTheCardOpensTheDoorAndShowsAccessEnabled() {
        // single() also checks that setUp left exactly one reader in range.
        val reader = OrigoReadersInRange.readers.single()
        val screen = openMobileAccess()

        screen.tapFirstCard()

        settleUntil { screen.findViewById<TextView>(R.id.card_action_title).text.toString() == "Access enabled" }
        assertEquals("Thank you", screen.findViewById<TextView>(R.id.card_action_description).text.toString())
        assertEquals(1, reader.openedWith.size)
    }

    @Test
    fun withNoReaderInRangeTappingTheCardShowsTheNoReadersToast() {
        val screen = openMobileAccess()
        // The readers are cleared after the screen opens, so the card is still listed but the tap
        // finds no reader.
        OrigoReadersInRange.readers.clear()

        screen.tapFirstCard()

        settleUntil { ShadowToast.getTextOfLatestToast() == "No readers in range. Try moving closer." }
    }

    @Test
    fun withBluetoothOffTheDoorStaysShutAndTheNoReadersToastShows() {
        val screen = openMobileAccess()
        // Bluetooth is turned off after the screen opens; the toast is the same as with no reader,
        // and the title keeps its idle text.
        setBluetooth(false)

        screen.tapFirstCard()

        settleUntil { ShadowToast.getTextOfLatestToast() == "No readers in range. Try moving closer." }
        assertEquals("Hold your phone near the reader", screen.findViewById<TextView>(R.id.card_action_title).text.toString())
        // The failed tap must also be tracked, as an event whose meta3 names the cause and whose
        // meta1 is false.
        settleUntil {
            backend.store.list("track_events").any {
                val properties = it["properties"] as? Map<*, *>
                it["event_type"] == "HID instance" && properties?.get("meta3") == "Bluetooth not enabled" && properties["meta1"] == false
            }
        }
    }

    /** Reader scanning from home: once the card is set up, home starts scanning when it resumes and stops it on pause. */
    @Test
    fun homeStartsReaderScanningOnResumeAndStopsItOnPause() {
        val main = signIn()
        val cardScreen = openCardScreen(main)
        // Pausing the card fragment stops the scan it started, as the next line checks, so any
        // later scan comes from home.
        cardScreen.shownFragment<CardFragment>()!!.limitTo(Lifecycle.State.STARTED)
        assertFalse(scanner.isScanning)
        val home = main.shownFragment<HomeFragment>()!!
        // Home is lowered to STARTED and then raised to RESUMED, so its resume runs again under
        // the test's control.
        home.limitTo(Lifecycle.State.STARTED)

        home.limitTo(Lifecycle.State.RESUMED)

        settleUntil { scanner.isScanning }
        home.limitTo(Lifecycle.State.STARTED)
        assertFalse(scanner.isScanning)
    }

    @Test
    fun withBackgroundLocationHomeKeepsScanningWhenPausedAndStopsWhenDestroyed() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val main = signIn()
        val cardScreen = openCardScreen(main)
        val home = main.shownFragment<HomeFragment>()!!

        home.limitTo(Lifecycle.State.STARTED)
        cardScreen.shownFragment<CardFragment>()!!.limitTo(Lifecycle.State.STARTED)
        // Both fragments are paused and the scan still runs with background location granted; only
        // removing home, which destroys it, stops the scan.
        assertTrue(scanner.isScanning)

        home.parentFragmentManager.beginTransaction().remove(home).commitNow()
        assertFalse(scanner.isScanning)
    }

    /** Card state: an active card whose invitation is not issued yet shows the generating card; the banner asks for background location. */
    @Test
    fun withAnActiveCardNotYetIssuedTheGeneratingCardAndLocationBannerShow() {
        // Clearing every invitation code leaves the cards active but not issued, which the screen
        // shows as the generating card.
        backend.store.list("mobile_access_credentials").forEach { it["invitation_code"] = null }
        val main = signIn()
        MobileAccessActivity.start(main)
        val screen = main.launchedScreen()

        settleUntil { screen.findViewById<View?>(R.id.generate_card_title)?.isShown == true }
        assertEquals("Generating your card", screen.findViewById<TextView>(R.id.generate_card_title).text.toString())
        assertFalse(screen.findViewById<View>(R.id.card_action_title).isShown)
        val banner = screen.findViewById<View>(R.id.location_banner)
        assertTrue(banner.isShown)
        banner.performClick()
        // The banner requests exactly one permission, read from the shadow's last request.
        assertEquals(Manifest.permission.ACCESS_BACKGROUND_LOCATION, shadowOf(screen).lastRequestedPermission.requestedPermissions.single())
    }

    /** Alex's mobile access, opened as the home route opens it, when the building has no card for alex. */
    private fun openWithNoCard(): Pair<Any?, FragmentActivity> {
        // The uuid is read from the store so that the same key can find the user's new credential
        // later.
        val alex = backend.store.userByEmail("alex@acme.example")!!["uuid"]
        backend.store.list("mobile_access_credentials").removeAll { it["user_uuid"] == alex }
        val main = signIn()
        MobileAccessActivity.start(main)
        return alex to main.launchedScreen()
    }

    /** Card state from the backend: with no card in the building the onboarding shows; asking for access sends the request. */
    @Test
    fun withNoCardTheOnboardingShowsAndRequestingAccessMakesTheCardPending() {
        val (alex, screen) = openWithNoCard()
        val message = screen.findViewById<TextView>(R.id.request_access_message)
        settleUntil { message.text.toString() == "Ask for a mobile key to open the doors of Acme Tower." }
        assertEquals(3, screen.findViewById<ViewPager2>(R.id.switch_pager).adapter?.itemCount)
        settleUntil { screen.findViewById<View>(R.id.switch_pager).texts().contains("Unlock doors with your phone") }

        screen.findViewById<View>(R.id.request_access_button).performClick()

        settleUntil { message.text.toString() == "Your request was sent. We will let you know when your mobile key is ready." }
        assertFalse(screen.findViewById<View>(R.id.request_access_button).isShown)
        // single fails on zero or several matches, so exactly one credential in state PENDING must
        // exist for the user.
        assertEquals("PENDING", backend.store.list("mobile_access_credentials").single { it["user_uuid"] == alex }["state"])
    }

    /** Harbor Point's home tile, there right after sign-in, opens mobile access, which lists sam's STid card from the backend. */
    @Test
    fun harborPointsHomeTileOpensTheScreenWithItsStidCard() {
        val main = signIn("sam@harbor.example", "secret2")
        // Clears the starts made during sign-in, so the next start waited for is the one from the
        // tile.
        shadowOf(main).clearNextStartedActivities()
        waitUntil { main.shownFragment<HomeFragment>()?.view?.findViewById<View>(R.id.home_top_modules_list)?.texts()?.contains("Mobile access") == true }
        main.shownFragment<HomeFragment>()!!.requireView().findViewById<View>(R.id.home_top_modules_list).clickText("Mobile access")
        // peekNextStartedActivity leaves the intent queued after the wait.
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val screen = main.launchedScreen()

        assertTrue(screen is MobileAccessActivity)
        settleUntil { (screen.cards?.adapter as? CardListAdapter)?.currentList?.any { it.id == "5f0c8a1e-harbor-0002" } == true }
    }

    /** Onboarding with no card: a malformed invitation code shows the error; a whole one sets the card up on the device. */
    @Test
    fun withNoCardAnInvitationCodeSetsTheCardUpAndListsIt() {
        val screen = openWithNoCard().second
        settleUntil { screen.findViewById<View>(R.id.onboarding_group).isShown }
        val code = screen.findViewById<EditText>(R.id.code_field)
        val submit = screen.findViewById<View>(R.id.invitation_code_submit)

        // An eight-character code shows the error text; the sixteen-character code below is
        // accepted, and the listed card id is the same characters split into four groups of four
        // with dashes.
        code.setText("ABCD1234")
        submit.performClick()
        assertTrue(screen.findViewById<View>(R.id.error_text).isShown)

        code.setText("ABCD1234EFGH5678")
        submit.performClick()

        settleUntil { (screen.cards?.adapter as? CardListAdapter)?.currentList?.any { it.id == "ABCD-1234-EFGH-5678" } == true }
        assertFalse(screen.findViewById<View>(R.id.onboarding_group).isShown)
    }

    /** Vendor hosts: each vendor's activity opens the screen naming its vendor. */
    @Test
    fun eachVendorHostOpensItsVendorScreen() {
        signIn()
        // Two host classes map to the same Dallanex vendor string, so both are expected to show
        // that name.
        val hosts = mapOf(
            HidActivity::class.java to R.string.mobile_access_vendor_hid,
            OpenpathActivity::class.java to R.string.mobile_access_vendor_openpath,
            DallanexModuleActivity::class.java to R.string.mobile_access_vendor_dallanex,
            GeneaActivity::class.java to R.string.mobile_access_vendor_genea,
            SaltoActivity::class.java to R.string.mobile_access_vendor_salto,
            MobileQrActivity::class.java to R.string.mobile_access_vendor_mobileqr,
            StidActivity::class.java to R.string.mobile_access_vendor_stid,
            DallanexActivity::class.java to R.string.mobile_access_vendor_dallanex
        )
        hosts.forEach { (host, vendor) ->
            val screen = Robolectric.buildActivity(host).setup().get()
            settleUntil { screen.findViewById<TextView?>(R.id.vendor_title)?.text?.toString() == screen.getString(vendor) }
        }
        // The SwiftConnect stand-in rejects this phone's hardware: its unsupported page shows instead of the add-key page.
        val swiftConnect = Robolectric.buildActivity(ZalmeLiaLandActivity::class.java).setup().get()
        settleUntil { swiftConnect.findViewById<TextView?>(R.id.errTitle)?.text?.toString() == swiftConnect.getString(R.string.sc_unsupported_title) }
        assertTrue(swiftConnect.findViewById<View>(R.id.unsupported_page).isShown)
        assertFalse(swiftConnect.findViewById<View>(R.id.landing_page).isShown)
    }

    /**
     * Proxy: with no signed-in user for Proxy there are no credentials (and Bluetooth off is reported); the user's
     * Proxy ID shows, and "Contact us" mails support.
     */
    @Test
    fun proxyScreenShowsNoCredentialsOrTheUsersProxyIdAndContactUsMailsSupport() {
        val main = signIn()
        // The user id is saved and then removed together with proxy_sdk_user, so Proxy has no
        // signed-in user until the saved id is put back below.
        val userId = appPreferences().getLong(main.getString(R.string.user_id), 0L)
        appPreferences().edit().remove(main.getString(R.string.user_id)).remove("proxy_sdk_user").commit()
        // Bluetooth is turned off as well, so this first opening also reports the Bluetooth event.
        setBluetooth(false)
        ProxyMobileAccessActivity.start(main)
        val empty = main.launchedScreen()
        settleUntil { empty.findViewById<TextView>(R.id.no_content_title).run { isShown && text.toString() == "You have no credentials yet" } }
        assertFalse(empty.findViewById<View>(R.id.recycler_view).isShown)
        settleUntil {
            backend.store.list("track_events").any {
                it["event_type"] == "Proxy instance" && (it["properties"] as? Map<*, *>)?.get("meta3") == "Bluetooth not enabled"
            }
        }

        // Restoring the id before a new start gives Proxy its user again, so the Proxy ID row
        // shows.
        appPreferences().edit().putLong(main.getString(R.string.user_id), userId).commit()
        ProxyMobileAccessActivity.start(main)
        val screen = main.launchedScreen()
        val cards = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // The first row and the button's text must both be present before the row title is read.
        settleUntil { cards.findViewHolderForAdapterPosition(0) != null && screen.findViewById<TextView>(R.id.question_button).text.isNotEmpty() }
        assertEquals("Proxy ID", cards.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.title).text.toString())
        assertFalse(screen.findViewById<View>(R.id.no_content_title).isShown)

        screen.findViewById<View>(R.id.question_button).performClick()
        // The started intent carries the mail intent in EXTRA_INTENT, and that inner intent is the
        // one checked.
        val mail = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("support@company.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals("Your feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    /** Proxy without fine location: the system is asked for it, and a denial is reported. */
    @Test
    fun proxyScreenAsksForLocationAndReportsADenial() {
        val main = signIn()
        // Fine location, granted in setUp, is denied again before the screen starts, so the screen
        // asks for it.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        ProxyMobileAccessActivity.start(main)
        val screen = main.launchedScreen()

        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        // The denial is delivered by calling onRequestPermissionsResult by hand with the request's
        // own code and permissions.
        @Suppress("DEPRECATION")
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        settleUntil {
            backend.store.list("track_events").any {
                it["event_type"] == "Proxy instance" && (it["properties"] as? Map<*, *>)?.get("meta3") == "Location not enabled"
            }
        }
    }
}
