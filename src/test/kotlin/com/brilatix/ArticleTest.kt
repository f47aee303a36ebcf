/*
 * Robolectric tests of the article screen for posts, events and offers against a test backend.
 * setUp starts the backend and keeps the main activity returned by signInToMain. open launches the
 * article from that activity and builds it from the intent that startedBy returns. The fragment
 * helpers read views inside ArticleViewFragment. The tests check routing intents, RSVP changes
 * stored in the backend's events, and tracked events stored in track_events.
 */
package com.brilatix

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.CalendarContract
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brilatix.backend.BackendStandIn
import com.brilatix.entities.homecontent.CategoryInfoEntity
import com.brilatix.modules.amenitydetails.view.AmenityDetailsActivity
import com.brilatix.modules.articleview.ArticleViewActivity
import com.brilatix.modules.articleview.view.ArticleViewFragment
import com.brilatix.modules.communityforum.view.CommunityForumActivity
import com.brilatix.modules.eventrsvp.view.EventRsvpBottomSheet
import com.brilatix.modules.officecapacitynative.view.OfficeCapacityActivity
import com.brilatix.modules.webview.simple.view.SimpleWebViewActivity
import com.brilatix.orderahead.modules.mainmenu.view.MainMenuActivity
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
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(AndroidJUnit4::class)
class ArticleTest {
    private lateinit var backend: BackendStandIn
    /**
     * Every test opens articles from this one activity, so open always launches from the signed-in
     * main screen.
     */
    private lateinit var main: FragmentActivity

    @Before
    fun setUp() {
        backend = startBackend()
        main = signInToMain()
    }

    @After
    fun tearDown() = backend.shutdown()

    /** Opens the article screen the way Home, Discover and Spotlight do, and waits for its title. */
    private fun open(uuid: String, type: String, title: String): FragmentActivity {
        ArticleViewActivity.launch(main, CategoryInfoEntity(uuid = uuid, type = type), false, emptyMap())
        // Robolectric does not create the started activity, so it is built here from the recorded
        // intent.
        val article = Robolectric.buildActivity(ArticleViewActivity::class.java, startedBy(main)).setup().get()
        // The title appears only after the article loads, so waiting on it makes the later reads
        // see loaded content.
        waitUntil { article.text(R.id.title) == title }
        return article
    }

    /**
     * screen() throws if the fragment or its view is missing. text() returns null instead, so it
     * can be polled before the fragment exists.
     */
    private fun FragmentActivity.screen(): View = shownFragment<ArticleViewFragment>()!!.requireView()
    private fun FragmentActivity.text(id: Int): String? = shownFragment<ArticleViewFragment>()?.view?.findViewById<TextView>(id)?.text?.toString()
    private fun FragmentActivity.visible(id: Int) = screen().findViewById<View>(id).visibility == View.VISIBLE
    private fun FragmentActivity.tap(id: Int) = screen().findViewById<View>(id).performClick()
    /**
     * The check passes if any stored track event has this type, whichever test step produced it.
     */
    private fun tracked(eventType: String) = backend.store.list("track_events").any { it["event_type"] == eventType }
    private fun Intent.article(): CategoryInfoEntity? = getParcelableExtra("article_entity")

    @Test
    fun aPostShowsItsTextAndItsCtaOpensTheAttachedEventAndIsTracked() {
        val article = open("hc-post-1", "post", "Lobby renovation")
        assertTrue(article.text(R.id.description)!!.startsWith("The new lobby opens Monday"))
        // The CTA label fills in after the title, so it needs its own wait.
        waitUntil { article.text(R.id.action_button) == "Join the opening party" }

        article.tap(R.id.action_button)
        val next = startedBy(article)
        // A post's CTA opens another article screen, passing the attached event as the
        // article_entity extra.
        assertEquals(ArticleViewActivity::class.java.name, next.component?.className)
        assertEquals("hc-event-1", next.article()?.uuid)
        assertEquals("event_post", next.article()?.type)
        assertTrue(tracked("Content Post CTA Clicked"))
        assertTrue(tracked("Content Clicked"))
    }

    @Test
    fun anEventShowsHostDatePriceAndAddressAndFiresTheMapsAndCalendarIntents() {
        val article = open("hc-event-1", "event_post", "Summer rooftop party")
        waitUntil { article.text(R.id.subtitle) == "Hosted by Acme Facilities" }
        assertEquals("Free", article.text(R.id.price))
        assertTrue(article.text(R.id.date)!!.isNotBlank())
        assertEquals("100 Main Street, Springfield, IL 62701", article.text(R.id.address_1_line))
        assertEquals("Take the east elevators to the roof", article.text(R.id.address_2_line))

        // The geo uri carries the coordinates plus the URL-encoded address as the query, and
        // targets the maps package. The resolve info registered for it gives the open-in-maps tap
        // an activity to start.
        val geo = Intent(Intent.ACTION_VIEW, Uri.parse("geo:39.7817,-89.6501?q=" + Uri.encode("100 Main Street, Springfield, IL 62701")))
            .setPackage("com.google.android.apps.maps")
        shadowOf(article.packageManager).addResolveInfoForIntent(geo, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.google.android.apps.maps"; name = "Maps" }
        })
        article.tap(R.id.open_in_maps)
        assertEquals(geo.data, startedBy(article).data)

        article.tap(R.id.add_to_calendar)
        val calendar = startedBy(article)
        assertEquals(Intent.ACTION_INSERT, calendar.action)
        // The calendar intent inserts into the events content uri, with the event title as an
        // extra.
        assertEquals(CalendarContract.Events.CONTENT_URI, calendar.data)
        assertEquals("Summer rooftop party", calendar.getStringExtra(CalendarContract.Events.TITLE))
    }

    @Test
    fun theCtaRoutesByAttachableType() {
        // Opens a post, waits for its CTA label, taps it and drains the looper. It then waits
        // until the article either finishes or starts something. next stays null when the article
        // finishes without starting an activity.
        fun route(uuid: String, title: String, label: String): Pair<FragmentActivity, Intent?> {
            val article = open(uuid, "post", title)
            waitUntil { article.text(R.id.action_button) == label }
            article.tap(R.id.action_button)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            var next: Intent? = null
            // nextStartedActivity consumes the start it returns, so also keeps it before the
            // check.
            waitUntil { article.isFinishing || shadowOf(article).nextStartedActivity?.also { next = it } != null }
            return article to next
        }
        // Each attachable type opens its own screen: the menu, amenity details, office capacity or
        // the forum.
        assertEquals(MainMenuActivity::class.java.name, route("hc-post-company", "Order lunch ahead", "Order ahead").second?.component?.className)
        assertEquals(AmenityDetailsActivity::class.java.name, route("hc-post-amenity", "The gym has reopened", "See the gym").second?.component?.className)
        assertEquals(OfficeCapacityActivity::class.java.name, route("hc-post-office", "Back to the office", "Request office attendance").second?.component?.className)
        assertEquals(CommunityForumActivity::class.java.name, route("hc-post-forum", "Talk to your neighbours", "Go to the community forum").second?.component?.className)
        // A deeplink attachment is started with its uri as the intent's data. A website attachment
        // is passed to the web view through the URL extra instead.
        assertEquals(Uri.parse("pike4://shuttle"), route("hc-post-deeplink", "Book a shuttle seat", "Open shuttles").second?.data)
        assertEquals("https://bikes.acme.example", route("hc-post-2", "Bike storage", "Register a bike").second
            ?.getStringExtra("BaseWebViewFragment.ARGUMENT_URL_TO_LOAD"))
        // An attached offer opens another article screen, this time typed "offer".
        route("hc-post-offer", "Coffee deal", "Get the deal").second!!.let {
            assertEquals("offer", it.article()?.type)
            assertEquals("hc-offer-1", it.article()?.uuid)
        }

        // The spotlight CTA starts nothing. It finishes the article and sends the
        // open_secondary_content broadcast.
        val (spotlight, _) = route("hc-post-spotlight", "More in the spotlight", "Go to spotlight")
        assertTrue(spotlight.isFinishing)
        assertTrue(shadowOf(spotlight.application).broadcastIntents.any { it.action == "open_secondary_content" })
    }

    @Test
    fun rsvpConfirmsAttendanceAndTheArticleReloadsWithTheNewCountThenCancels() {
        val article = open("hc-event-2", "event_post", "Team breakfast")
        waitUntil { article.visible(R.id.action_button) }
        // Before any RSVP, the attendance section is hidden and the CTA is shown.
        assertFalse(article.visible(R.id.attend_title))

        article.tap(R.id.action_button)
        // The sheet is captured inside the waits, because a new instance appears when it is opened
        // again for cancelling.
        lateinit var sheet: EventRsvpBottomSheet
        waitUntil { article.shownFragment<EventRsvpBottomSheet>()?.view != null }
        // The button label loads after the sheet's view exists, so a second wait holds until it
        // reads "Confirm RSVP".
        waitUntil { article.shownFragment<EventRsvpBottomSheet>()?.also { sheet = it }?.view?.findViewById<TextView>(R.id.rsvp_action_button)?.text?.toString() == "Confirm RSVP" }
        sheet.requireView().findViewById<View>(R.id.rsvp_action_button).performClick()
        waitUntil { sheet.requireView().findViewById<TextView>(R.id.rsvp_title).text.toString() == "Confirmed" }
        // The stored event's attendants are compared with the user's uuid from the store, so the
        // RSVP must have reached the backend.
        val userUuid = backend.store.userByEmail("alex@acme.example")!!["uuid"]
        val event = backend.store.list("events").first { it["uuid"] == "hc-event-2" }
        assertTrue((event["attendants"] as List<*>).contains(userUuid))

        // Tapping again after confirming goes back to the article, which reloads. Its attendance
        // section then shows a count taken from the updated event.
        sheet.requireView().findViewById<View>(R.id.rsvp_action_button).performClick()
        waitUntil { article.visible(R.id.attend_title) && article.text(R.id.promotion_title) == "2 people are attending this" }
        assertTrue(article.visible(R.id.attend_cancel))
        assertFalse(article.visible(R.id.action_button))

        // Cancelling starts from attend_cancel and uses a sheet whose button reads "Cancel RSVP".
        // Afterwards the CTA returns and the user is no longer an attendant.
        article.tap(R.id.attend_cancel)
        waitUntil { article.shownFragment<EventRsvpBottomSheet>()?.also { sheet = it }?.view?.findViewById<TextView>(R.id.rsvp_action_button)?.text?.toString() == "Cancel RSVP" }
        sheet.requireView().findViewById<View>(R.id.rsvp_action_button).performClick()
        waitUntil { !article.visible(R.id.attend_title) && article.visible(R.id.action_button) }
        assertFalse((event["attendants"] as List<*>).contains(userUuid))
    }

    @Test
    fun anEventAtCapacityCannotBeJoined() {
        val article = open("hc-event-3", "event_post", "Wine tasting")
        waitUntil { article.text(R.id.action_button) == "At capacity" }
        // At capacity, the CTA stays visible but disabled.
        assertFalse(article.screen().findViewById<View>(R.id.action_button).isEnabled)
    }

    @Test
    fun anActiveOfferShowsItsClaimsAndItsCtaOpensTheVoucherWhileAnExpiredOneHasNoCta() {
        val offer = open("hc-offer-1", "offer", "Coffee 2 for 1")
        // The claims line loads after the title, so it gets its own wait.
        waitUntil { offer.text(R.id.promotion_title) == "12 people have claimed this" }
        assertEquals("Hosted by Ground Floor Cafe", offer.text(R.id.subtitle))
        assertEquals("Show voucher", offer.text(R.id.action_button))
        offer.tap(R.id.action_button)
        val voucher = startedBy(offer)
        assertEquals(SimpleWebViewActivity::class.java.name, voucher.component?.className)
        assertEquals("https://cafe.acme.example/voucher", voucher.getStringExtra("BaseWebViewFragment.ARGUMENT_URL_TO_LOAD"))

        // open has already waited for the title, so the hidden CTA is checked on a loaded offer.
        val expired = open("hc-offer-2", "offer", "Winter soup deal")
        assertFalse(expired.visible(R.id.action_button))
    }

    @Test
    fun shareOpensTheChooserWithTheLinkAndOfflineShowsTheNoConnectionDialog() {
        val article = open("hc-post-2", "post", "Bike storage")
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        // Replaces the active network's capabilities. A network without the internet capability is
        // what the share action treats as offline.
        fun network(internet: Boolean) = shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { if (internet) shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        )

        network(internet = true)
        shadowOf(article).clickMenuItem(R.id.share)
        val chooser = startedBy(article)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent in EXTRA_INTENT. Its text must contain the article
        // uuid.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("hc-post-2"))
        assertTrue(tracked("Share Link Button Clicked"))

        network(internet = false)
        shadowOf(article).clickMenuItem(R.id.share)
        // When offline, share shows a dialog and starts no chooser.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("No internet connection. Check your connection and try again.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
