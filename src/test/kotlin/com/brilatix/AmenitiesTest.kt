/*
 * Robolectric tests of the amenities list and the amenity details screens, run against a test
 * backend. Each test starts its own backend and signs in. It launches AmenitiesActivity from the
 * main screen and then starts the recorded intent by hand with launchedScreen, because Robolectric
 * only records started activities. The top-level helpers advance the main looper's clock until a
 * condition holds, so that layout passes and paging requests finish. Assertions check what the
 * screens show, which intents they start and how many requests reached the backend.
 */
package com.brilatix

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brilatix.backend.BackendStandIn
import com.brilatix.modules.amenities.view.AmenitiesActivity
import com.brilatix.modules.amenities.view.AmenitiesFragment
import com.brilatix.modules.amenitydetails.view.AmenityDetailsActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper with the clock moving, so layout passes and scroll callbacks happen. */
fun settleUntil(condition: () -> Boolean) = waitUntil(30_000) {
    // Advancing the clock by 50 ms on each round runs delayed posts such as layout and scroll
    // callbacks. A plain idle runs only what is already due. The 30 s limit is real time, not
    // looper time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    condition()
}

/** Starts, as the system would, the activity that this one started last. */
fun FragmentActivity.launchedScreen(): FragmentActivity {
    // The sequence reads nextStartedActivity until it is null, which drains the queue. last()
    // keeps the most recent start and throws if nothing was started.
    val intent = generateSequence { shadowOf(this).nextStartedActivity }.last()
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<FragmentActivity>
    // setup() runs create, start and resume, so the views exist when this returns.
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The text of view [textId] in each row, scrolling each row into view. */
fun RecyclerView.rowTexts(textId: Int): List<String> = (0 until (adapter?.itemCount ?: 0)).map { position ->
    scrollToPosition(position)
    // scrollToPosition only asks for a scroll. The holder exists only after a layout pass, so the
    // settle has to come before the read.
    settleUntil { findViewHolderForAdapterPosition(position) != null }
    findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(textId).text.toString()
}

/** Makes an app that handles [action] for [schemes] known to the package manager. */
fun installAppFor(pkg: String, action: String, vararg schemes: String) {
    // The component is named after the package, so each package gets one handler activity. Calling
    // this again for the same package adds one more filter to that activity.
    val pm = shadowOf(ApplicationProvider.getApplicationContext<Context>().packageManager)
    val component = ComponentName(pkg, "$pkg.Handler")
    pm.addActivityIfNotPresent(component)
    pm.addIntentFilterForActivity(component, IntentFilter(action).apply {
        // Implicit startActivity resolves only activities whose filter has CATEGORY_DEFAULT, so
        // the filter needs it to be chosen.
        addCategory(Intent.CATEGORY_DEFAULT)
        schemes.forEach { addDataScheme(it) }
    })
}

/** Clicks the app's own link span over [text] in the text view. */
fun TextView.tapLink(text: String) {
    val spanned = this.text as Spanned
    val start = spanned.indexOf(text)
    // Skipping URLSpan means the tap goes to the app's own clickable span and not to an autolink
    // span on the same text. first throws if no such span covers the text.
    spanned.getSpans(start, start + text.length, ClickableSpan::class.java).first { it !is URLSpan }.onClick(this)
}

/**
 * setUp creates a new backend instance for each test and tearDown shuts it down, so changes a test
 * makes to the store apply only to that test.
 */
@RunWith(AndroidJUnit4::class)
class AmenitiesTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = startBackend()
    }

    @After
    fun tearDown() = backend.shutdown()

    /** The amenities as the home AMENITIES tile opens them, with the tile's text as the title. */
    private fun openAmenities(email: String = "alex@acme.example", password: String = "secret1", title: String? = "Perks"): FragmentActivity {
        // launch only records the start on the main activity. launchedScreen then creates the
        // amenities activity from that intent.
        val main = signIn(email, password)
        AmenitiesActivity.launch(main, bundleOf(AmenitiesFragment.ARGUMENT_TOOLBAR_TITLE to title))
        return main.launchedScreen()
    }

    /**
     * Fitness is position 1 in the name-sorted category list, right after "Bike storage" at 0.
     */
    private val FITNESS = 1

    private val FragmentActivity.list get() = findViewById<RecyclerView>(R.id.recycler_view)

    private fun FragmentActivity.category(position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * The click goes to a row of the inner grid inside the category row. The details load after
     * the activity starts, so the wait holds until the title has text.
     */
    private fun FragmentActivity.openAmenity(category: Int, position: Int): FragmentActivity {
        category(category).findViewById<RecyclerView>(R.id.amenities_list)
            .findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return launchedScreen().also { details -> settleUntil { details.findViewById<TextView>(R.id.title)?.text?.isNotEmpty() == true } }
    }

    @Test
    fun listShowsTheCategoriesByNameInTwoColumnGridsAndATapOpensTheAmenity() {
        val activity = openAmenities()
        // Both conditions are needed: five categories in the adapter and a laid-out first row,
        // because rowTexts and category read view holders.
        settleUntil { (activity.list.adapter?.itemCount ?: 0) == 5 && activity.list.findViewHolderForAdapterPosition(0) != null }

        assertEquals("Perks", activity.title.toString())
        assertEquals(listOf("Bike storage", "Fitness", "Food & Drink", "Meeting rooms", "Wellness"), activity.list.rowTexts(R.id.title))
        // rowTexts ends on the last row, so the test scrolls back to Fitness to get its holder.
        activity.list.scrollToPosition(FITNESS)
        settleUntil { activity.list.findViewHolderForAdapterPosition(FITNESS) != null }
        val grid = activity.category(FITNESS).findViewById<RecyclerView>(R.id.amenities_list)
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)

        val details = activity.openAmenity(FITNESS, 0)
        assertEquals(AmenityDetailsActivity::class.java, details.javaClass)
        assertEquals("Gym", details.findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun scrollingLoadsTheNextPageUntilAShortPageEndsIt() {
        // Clears the amenities of the category that sorts first (ignoring case) in the second
        // user's building. The last check then sees an empty grid in row 0. minBy throws if that
        // building has no categories.
        backend.store.list("amenities").filter { it["building_uuid"] == "b3d8e7c4-52a0-4f6e-8d19-7c2b9e4a6f02" }
            .minBy { (it["category_name"] as String).lowercase() }["amenities"] = null
        val activity = openAmenities("sam@harbor.example", "secret2")
        // The first page fills 20 category rows.
        settleUntil { activity.list.adapter?.itemCount == 20 }

        activity.list.scrollToPosition(19)
        // Reaching row 19 loads the next page, which brings only 2 more rows. A page that short
        // marks the end of the list.
        settleUntil { activity.list.adapter?.itemCount == 22 }
        activity.list.scrollToPosition(21)
        settleUntil { activity.list.findViewHolderForAdapterPosition(21) != null }
        // A further scroll past the end, plus 500 ms of looper time, would request a third page if
        // paging had not stopped. The request count below checks that it did not.
        activity.list.scrollBy(0, 2000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertEquals(22, activity.list.adapter?.itemCount)
        assertEquals(2, backend.received.count { it.path == "api/amenities" })

        activity.list.scrollToPosition(0)
        settleUntil { activity.list.findViewHolderForAdapterPosition(0) != null }
        // A category with null amenities gets either an empty adapter or none, so both count as 0.
        assertEquals(0, activity.category(0).findViewById<RecyclerView>(R.id.amenities_list).adapter?.itemCount ?: 0)
    }

    @Test
    fun noAmenitiesShowsTheEmptyStateUnderTheLocalizedTitle() {
        backend.store.list("amenities").clear()
        // A null title argument makes the screen use its localized default title.
        val activity = openAmenities(title = null)
        settleUntil { activity.findViewById<View>(R.id.no_content_title).visibility == View.VISIBLE }

        assertEquals(View.GONE, activity.list.visibility)
        assertEquals("Amenities", activity.title.toString())

        // A null bundle, with no arguments at all, must give the same default title.
        AmenitiesActivity.launch(activity, null)
        val untitled = activity.launchedScreen()
        settleUntil { untitled.title?.toString() == "Amenities" }
    }

    @Test
    fun detailsShowTheAmenityAndTheButtonOpensItsUrl() {
        // Without a handler for https, the view intent from the button would have nothing to
        // resolve to.
        installAppFor("browser", Intent.ACTION_VIEW, "https")
        val details = openAmenities().also { settleUntil { it.list.findViewHolderForAdapterPosition(FITNESS) != null } }.openAmenity(FITNESS, 0)

        assertNotNull(details.findViewById<android.widget.ImageView>(R.id.backdrop).drawable)
        assertEquals(true, details.findViewById<TextView>(R.id.description).text.startsWith("Open 6am to 10pm"))
        val button = details.findViewById<TextView>(R.id.action_button)
        assertEquals("Book a session", button.text.toString())
        button.performClick()

        // The intent is read from the details activity, because that activity started it.
        val opened = shadowOf(details).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://booking.acme.example/gym", opened.dataString)
    }

    @Test
    fun descriptionLinksDialTextAndMail() {
        installAppFor("dialer", Intent.ACTION_DIAL, "tel")
        // One package handles both SENDTO schemes, so the sms and mail links each resolve.
        installAppFor("messages", Intent.ACTION_SENDTO, "smsto", "mailto")
        val list = openAmenities().also { settleUntil { it.list.findViewHolderForAdapterPosition(FITNESS) != null } }

        val gym = list.openAmenity(FITNESS, 0)
        val gymText = gym.findViewById<TextView>(R.id.description)
        // The link text uses a "tele:" prefix, and the dial intent must carry the "tel:" scheme.
        gymText.tapLink("tele:+15550100")
        shadowOf(gym).nextStartedActivity.let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            assertEquals("tel:+15550100", it.dataString)
        }
        gymText.tapLink("mailto:gym@acme.example")
        shadowOf(gym).nextStartedActivity.let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            // The mail intent carries a bare mailto: uri. The address goes into EXTRA_EMAIL as a
            // one-element array.
            assertEquals("mailto:", it.dataString)
            assertArrayEquals(arrayOf("gym@acme.example"), it.getStringArrayExtra(Intent.EXTRA_EMAIL))
        }

        // The second amenity in Fitness holds an "sms:" link, which must open as a SENDTO intent
        // with the "smsto:" scheme.
        val yoga = list.openAmenity(FITNESS, 1)
        yoga.findViewById<TextView>(R.id.description).tapLink("sms:+15550111")
        shadowOf(yoga).nextStartedActivity.let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            assertEquals("smsto:+15550111", it.dataString)
        }
    }
}
