/*
 * Exercises the shuttle module against the route data in the BackendStandIn: the route list, the
 * inbound and outbound paths, stop schedules, the route info screen and opening a stop in a maps
 * app. openShuttle signs in and starts ShuttleActivity the way the home tile does. openRoute taps
 * a route row and waits until the path list has bound its first row. The second test puts its own
 * route at the front of the stored list, with departure times computed from the current clock, to
 * check how near, later and finished departures are shown.
 */
package com.brilatix

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brilatix.backend.BackendStandIn
import com.brilatix.modules.shuttle.inboundoutbound.view.PathFragment
import com.brilatix.modules.shuttle.paths.view.PathsFragment
import com.brilatix.modules.shuttle.routeinfo.view.RouteInfoActivity
import com.brilatix.modules.shuttle.routes.view.RoutesFragment
import com.brilatix.modules.shuttle.routes.view.ShuttleActivity
import com.brilatix.modules.shuttle.stop.view.StopFragment
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.LocalTime
import java.time.format.DateTimeFormatter

@RunWith(AndroidJUnit4::class)
class ShuttleTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = startBackend()
    }

    @After
    fun tearDown() = backend.shutdown()

    /** The shuttle module as the home SHUTTLE tile opens it. */
    private fun openShuttle(): FragmentActivity {
        val main = signIn()
        main.startActivity(Intent(main, ShuttleActivity::class.java))
        return main.launchedScreen()
    }

    /**
     * Returns the fragment's list, or null while the fragment has no view.
     */
    private fun Fragment.list() = view?.findViewById<RecyclerView>(R.id.recycler_view)

    /**
     * Gives the item view bound at an adapter position, or null while the RecyclerView has not
     * laid it out. Callers wait on that null.
     */
    private fun Fragment.row(position: Int) = list()?.findViewHolderForAdapterPosition(position)?.itemView

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun FragmentActivity.openRoute(position: Int): PathFragment {
        // Both waits settle the app because the route list and the path screen load after setup
        // and after the tap.
        settleUntil { shownFragment<RoutesFragment>()?.row(position) != null }
        shownFragment<RoutesFragment>()!!.row(position)!!.performClick()
        settleUntil { shownFragment<PathFragment>()?.row(0) != null }
        return shownFragment<PathFragment>()!!
    }

    @Test
    fun routesOpenTheirPathsWhoseStopsOpenTheirScheduleAndTheMap() {
        // A maps app is registered for geo view intents, so the open-in-maps tap has an app to
        // resolve to.
        installAppFor("com.google.android.apps.maps", Intent.ACTION_VIEW, "geo")
        val activity = openShuttle()
        settleUntil { routes(activity)?.list()?.adapter?.itemCount == 2 }
        assertEquals("Downtown Loop", activity.shownFragment<RoutesFragment>()!!.row(0)!!.text(R.id.title))

        val inbound = activity.openRoute(0)
        val paths = activity.shownFragment<PathsFragment>()!!.requireView()
        val tabs = paths.findViewById<TabLayout>(R.id.tabs)
        // A tab may use a custom TextView. Its text is read when present, and the tab's own text
        // otherwise.
        assertEquals(listOf("Inbound", "Outbound"), (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as? TextView)?.text?.toString() ?: tabs.getTabAt(it)!!.text.toString() })
        assertEquals("Downtown Loop", paths.text(R.id.title))
        assertEquals(3, inbound.list()!!.adapter!!.itemCount)
        assertEquals("Central Station", inbound.row(0)!!.text(R.id.title))

        // The info menu item must start RouteInfoActivity, and that screen must show the same
        // route name.
        shadowOf(activity).clickMenuItem(R.id.info)
        val info = activity.launchedScreen()
        assertEquals(RouteInfoActivity::class.java, info.javaClass)
        settleUntil { info.findViewById<TextView>(R.id.name).text.toString() == "Downtown Loop" }

        // Tapping the first inbound stop opens its schedule. The name shown joins the stop name
        // and the path name with a dash.
        inbound.row(0)!!.performClick()
        settleUntil { (activity.shownFragment<StopFragment>()?.list()?.adapter?.itemCount ?: 0) > 0 }
        val stop = activity.shownFragment<StopFragment>()!!.requireView()
        assertEquals("Central Station - Inbound", stop.text(R.id.name))
        assertEquals("Bay 4, north exit", stop.text(R.id.address))
        stop.findViewById<View>(R.id.open_in_maps).performClick()
        shadowOf(activity).nextStartedActivity.let {
            assertEquals("com.google.android.apps.maps", it.`package`)
            // The geo URI holds the stop's latitude and longitude as comma-separated values.
            assertEquals("geo:39.8017,-89.6437", it.dataString)
        }
    }

    @Test
    fun aStopShowsItsNextDepartureWithAMinuteCountdownOnlyWithinTenMinutes() {
        val now = LocalTime.now()
        // The latest computed departure is 15 minutes ahead, so any run from 23:40 onward is
        // skipped. Otherwise a time such as 23:46 plus 15 would wrap to 00:01 and fall early
        // today.
        assumeTrue("departures must fall on today", now.isBefore(LocalTime.of(23, 40)))
        // Formats the time [minutes] from now as HH:mm. For example, 14:02 plus 6 gives 14:08.
        fun inMinutes(minutes: Long) = now.plusMinutes(minutes).format(DateTimeFormatter.ofPattern("HH:mm"))
        // Builds one stop map whose name equals its id, with the given departure times.
        fun stop(id: String, vararg times: String) = mapOf("id" to id, "name" to id, "description" to "", "latitude" to 1.0, "longitude" to 2.0, "times" to times.toList())
        // The route is inserted at index 0 so that openRoute(0) taps it.
        backend.store.list("shuttle_routes").add(0, mutableMapOf(
            "id" to "route-test", "building_uuid" to "6f1c2a9e-3b7d-4c11-9a55-0e4f2d8b1a01", "name" to "Test Line",
            "description" to "", "status" to 1,
            "paths" to listOf(mapOf(
                "id" to "path-test", "name" to "Only", "active" to true, "schedule" to "", "hide_details" to false,
                "stops" to listOf(stop("Soon", inMinutes(6), inMinutes(8)), stop("Later", inMinutes(15)), stop("Done", "00:00"))
            ))
        ))
        val path = openShuttle().openRoute(0)

        path.row(0)!!.apply {
            assertEquals(View.VISIBLE, findViewById<View>(R.id.arrive_minutes).visibility)
            // The departure 6 minutes ahead is within ten minutes, so a countdown shows. The range
            // of 4 to 6 allows for time passing between building the schedule and drawing the row.
            assertTrue(text(R.id.arrive_minutes), Regex("[4-6] min").matches(text(R.id.arrive_minutes)))
            assertTrue(text(R.id.next_time), text(R.id.next_time).startsWith("Next at "))
        }
        // The departure 15 minutes ahead is beyond ten minutes, so only the plain time shows.
        path.row(1)!!.apply {
            assertEquals(View.VISIBLE, findViewById<View>(R.id.time).visibility)
            assertEquals(View.GONE, findViewById<View>(R.id.arrive_minutes).visibility)
            assertEquals(View.GONE, findViewById<View>(R.id.next_time).visibility)
        }
        // 00:00 has already passed today, so the stop shows that no departures remain.
        path.row(2)!!.apply {
            assertEquals(View.VISIBLE, findViewById<View>(R.id.not_active_today).visibility)
            assertEquals("No more departures today", text(R.id.not_active_today))
        }
    }

    private fun routes(activity: FragmentActivity) = activity.shownFragment<RoutesFragment>()
}
