/*
 * Drives the Discover tab of the signed-in main screen under Robolectric, with a backend started
 * before each test and shut down after it. It checks the article grid, a tap into an article, and
 * filters being applied, reopened with the choice checked, and reset. The top-level helpers
 * openTab, signInToMain, startedBy, tapRow and articleTitles are public and belong to no class.
 * The private helpers build on them: openDiscover waits for the four seeded articles, and filterBy
 * runs the filters activity by hand and feeds its result back to the main activity.
 */
package com.brilatix

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brilatix.backend.BackendStandIn
import com.brilatix.entities.homecontent.CategoryInfoEntity
import com.brilatix.modules.articleview.ArticleViewActivity
import com.brilatix.modules.discover.view.DiscoverFragment
import com.brilatix.modules.filters.view.FiltersActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Selects a bottom-navigation tab of the main screen once it is there, and returns the fragment it shows. */
inline fun <reified T : Fragment> FragmentActivity.openTab(itemId: Int): T {
    // Waiting for the menu item first avoids selecting an id the menu has not inflated yet.
    // Setting selectedItemId then goes through the view's own selection handling, which is what
    // changes the shown fragment.
    val nav = findViewById<BottomNavigationView>(R.id.bottom_nav_view)
    waitUntil { nav.menu.findItem(itemId) != null }
    nav.selectedItemId = itemId
    // Waits for the fragment's view, not only the fragment, so callers can look up child views
    // straight away.
    waitUntil { shownFragment<T>()?.view != null }
    return shownFragment<T>()!!
}

/** Signs in as the seed user; returns the main screen's activity with nothing started from it yet. */
fun signInToMain(): FragmentActivity {
    // Clearing the queued starts drops whatever sign-in itself launched, so a later
    // startedBy(main) returns only an intent the test caused.
    return signIn().also { shadowOf(it).clearNextStartedActivities() }
}

/** The activity [from] starts next. */
fun startedBy(from: Activity): Intent {
    var intent: Intent? = null
    // Robolectric's nextStartedActivity removes the intent it returns, so the intent is kept in
    // the also block on the pass that finds it instead of being read a second time.
    waitUntil { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
    return intent!!
}

/** Taps row [position] once the list has laid it out. */
fun RecyclerView.tapRow(position: Int) {
    waitUntil {
        // When the holder is missing, forces a layout at a fixed 1080 by 4000 pixel size so that
        // RecyclerView binds rows down to that height.
        if (findViewHolderForAdapterPosition(position) == null) {
            requestLayout()
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 4000)
        }
        findViewHolderForAdapterPosition(position) != null
    }
    // Clicks the row's root itemView, not any child view inside it.
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}

/**
 * Reads the adapter's submitted list, not the laid-out rows, so off-screen items count too.
 * Because of erasure only the ListAdapter part of the cast is checked; an adapter of another item
 * type fails only when title is read.
 */
@Suppress("UNCHECKED_CAST")
fun RecyclerView.articleTitles(): List<String?> =
    (adapter as ListAdapter<CategoryInfoEntity, *>).currentList.map { it.title }

@RunWith(AndroidJUnit4::class)
class DiscoverTest {
    /**
     * Set in setUp before each test and shut down in tearDown after it.
     */
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() { backend = startBackend() }

    @After
    fun tearDown() = backend.shutdown()

    /**
     * Four items is the size of the unfiltered seeded grid, so every test starts from the full
     * list.
     */
    private fun FragmentActivity.openDiscover(): DiscoverFragment =
        openTab<DiscoverFragment>(R.id.bottom_nav_discover).also { discover ->
            waitUntil { discover.grid().adapter?.itemCount == 4 }
        }

    private fun DiscoverFragment.grid() = requireView().findViewById<RecyclerView>(R.id.recycler_view)

    /** Opens the filters from the filter button, checks [options] (group title to option), applies, and hands the result back. */
    private fun DiscoverFragment.filterBy(main: Activity, vararg options: Pair<String, String>): FiltersActivity {
        // The filter button starts FiltersActivity for a result. Robolectric only records that
        // start, so the request's intent is used to build and set up the activity by hand.
        requireView().findViewById<View>(R.id.filter).performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        val filters = Robolectric.buildActivity(FiltersActivity::class.java, request.intent).setup().get()
        val list = filters.findViewById<RecyclerView>(R.id.filters_list)
        // The list begins with the two group rows. Tapping row 1 before row 0 keeps row 0's index
        // valid even if the first tap inserts rows below it.
        waitUntil { list.adapter?.itemCount == 2 }
        list.tapRow(1)
        list.tapRow(0)
        // For each pair, rereads every row's text and taps the first row after the group's title
        // whose text is the option, so a name shared by two groups matches inside the right one.
        // For example, with texts [A, x, B, x] the pair B to x picks index 3. An unknown group
        // gives indexOf -1, so the search starts at row 0; first throws if nothing matches.
        for ((group, option) in options) {
            val texts = (0 until list.adapter!!.itemCount).map { list.rowText(it) }
            list.tapRow(texts.withIndex().first { it.index > texts.indexOf(group) && it.value == option }.index)
        }
        // Apply must finish the activity. Its result code and intent are then handed to the main
        // activity as the answer to the original request. Idling the main looper runs the
        // fragment's handling of that result before the caller reads the grid.
        filters.findViewById<View>(R.id.apply).performClick()
        assertTrue(filters.isFinishing)
        shadowOf(main).receiveResult(request.intent, shadowOf(filters).resultCode, shadowOf(filters).resultIntent)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return filters
    }

    /**
     * Unlike tapRow, this lays the list out once and does not wait, so the holder must already be
     * bound. It returns the row's view and clicks nothing.
     */
    private fun RecyclerView.tapRowView(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A filter row's text: the group's title or the option's name. */
    private fun RecyclerView.rowText(position: Int): String =
        tapRowView(position).let { (it.findViewById<TextView?>(R.id.name) ?: it.findViewById<TextView>(R.id.title)).text.toString() }

    @Test
    fun discoverShowsTheBuildingsContentAndATapOpensTheArticle() {
        val main = signInToMain()
        val discover = main.openDiscover()
        // The titles are compared as a list, so their order is checked as well.
        assertEquals(listOf("Lobby renovation", "Bike storage", "Summer rooftop party", "Coffee 2 for 1"), discover.grid().articleTitles())

        // Row 2 is the third seeded article. The tap must start ArticleViewActivity and add a
        // Content Clicked row to the store's tracking events.
        discover.grid().tapRow(2)
        val intent = startedBy(main)
        assertEquals(ArticleViewActivity::class.java.name, intent.component?.className)
        assertTrue(backend.store.list("track_events").any { it["event_type"] == "Content Clicked" })
    }

    @Test
    fun filtersNarrowTheGridAreReopenedPreselectedAndResetClearsThem() {
        val main = signInToMain()
        val discover = main.openDiscover()

        // Choosing only Events leaves a single seeded article. The summary row of chosen filters
        // must become visible and name that choice.
        discover.filterBy(main, "Content types" to "Events")
        waitUntil { discover.grid().articleTitles() == listOf("Summer rooftop party") }
        assertEquals(View.VISIBLE, discover.requireView().findViewById<View>(R.id.filters_group).visibility)
        assertEquals("Events", discover.requireView().findViewById<TextView>(R.id.filters_name).text.toString())

        // Reopened, the filters screen shows the current choice checked.
        discover.requireView().findViewById<View>(R.id.filter).performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        val filters = Robolectric.buildActivity(FiltersActivity::class.java, request.intent).setup().get()
        val list = filters.findViewById<RecyclerView>(R.id.filters_list)
        // Only the lower group is expanded before the check icons are read. Rows without a check
        // icon view drop out through the safe call.
        waitUntil { (list.adapter?.itemCount ?: 0) >= 2 }
        list.tapRow(1)
        val checked = (0 until list.adapter!!.itemCount).map { list.tapRowView(it) }
            .filter { it.findViewById<View?>(R.id.check_icon)?.visibility == View.VISIBLE }
            .map { it.findViewById<TextView>(R.id.name).text.toString() }
        assertEquals(listOf("Events"), checked)
        // No result is passed back after cancel, so the fragment keeps the Events filter until
        // reset is pressed.
        filters.findViewById<View>(R.id.cancel).performClick()
        assertTrue(filters.isFinishing)

        // Reset must bring back all four items and hide the summary row.
        discover.requireView().findViewById<View>(R.id.reset_filter).performClick()
        waitUntil { discover.grid().articleTitles().size == 4 }
        assertEquals(View.GONE, discover.requireView().findViewById<View>(R.id.filters_group).visibility)
    }

    @Test
    fun filtersThatMatchNothingShowTheNoResultsState() {
        val main = signInToMain()
        val discover = main.openDiscover()

        // Offers under categories combined with Posts under content types matches no seeded
        // article. The grid must empty and be hidden, and the no-results group shown in its place.
        discover.filterBy(main, "Categories" to "Offers", "Content types" to "Posts")
        waitUntil { discover.grid().adapter?.itemCount == 0 }
        assertEquals(View.VISIBLE, discover.requireView().findViewById<View>(R.id.no_results_group).visibility)
        assertEquals(View.GONE, discover.grid().visibility)
    }
}
