package com.brilatix

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brilatix.backend.BackendStandIn
import com.brilatix.modules.main.view.MainFragment
import com.brilatix.modules.notificationdetails.view.NotificationDetailsFragment
import com.brilatix.modules.notifications.view.NotificationsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class NotificationsTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() { backend = startBackend() }

    @After
    fun tearDown() = backend.shutdown()

    /** The list, opened as the app opens it: the main screen's notifications tab. */
    private fun openNotifications(activity: FragmentActivity, rows: Int): RecyclerView {
        // The tab is opened by its menu item id, the same route a user takes to the list.
        val list = activity.openTab<NotificationsFragment>(R.id.bottom_nav_notifications).requireView()
            .findViewById<RecyclerView>(R.id.recycler_view)
        // Waiting for childCount to equal rows, rather than reach it, means any extra or missing
        // row keeps this wait from succeeding.
        waitUntil { list.childCount == rows }
        return list
    }

    /**
     * A badge that was never created is null, and that counts as not shown, the same as a hidden
     * one.
     */
    private fun FragmentActivity.notificationBadgeShown(): Boolean =
        shownFragment<MainFragment>()!!.requireView().findViewById<BottomNavigationView>(R.id.bottom_nav_view)
            .getBadge(R.id.bottom_nav_notifications)?.isVisible == true

    /**
     * The !! fails the test if the position is not laid out yet.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun listMarksUnreadAndATapMarksItReadAndOpensItsDetails() {
        val activity = signIn()
        val list = openNotifications(activity, 3)
        assertEquals("Holiday party on the rooftop", list.row(0).findViewById<TextView>(R.id.notification_title).text)
        // The top row is unread and shows its badge; the third row is read and hides it.
        assertEquals(View.VISIBLE, list.row(0).findViewById<View>(R.id.badge).visibility)
        assertEquals(View.GONE, list.row(2).findViewById<View>(R.id.badge).visibility)
        // The top notification has id 2, and both its row's type view and the details title must
        // carry the transition name formatted with 2 for the shared transition to pair them.
        assertEquals(activity.getString(R.string.transition_notification_type, 2L), list.row(0).findViewById<View>(R.id.type).transitionName)

        list.row(0).performClick()
        waitUntil { activity.shownFragment<NotificationDetailsFragment>()?.view != null }
        // The tap must set read_at on the stored notification with id 2.
        waitUntil { backend.store.list("notifications").first { (it["id"] as Number).toLong() == 2L }["read_at"] != null }

        val details = activity.shownFragment<NotificationDetailsFragment>()!!.requireView()
        assertEquals("Holiday party", details.findViewById<TextView>(R.id.title).text)
        assertEquals("Join your neighbours on the rooftop terrace on Thursday at 5 pm.", details.findViewById<TextView>(R.id.description).text)
        assertEquals(activity.getString(R.string.transition_notification_type, 2L), details.findViewById<View>(R.id.title).transitionName)
    }

    @Test
    fun badgeShowsWhileAnyNotificationIsUnreadAndGoesWhenAllAreRead() {
        // This account's single notification starts unread, so the badge is shown before the tap.
        val activity = signIn("sam@harbor.example", "secret2")
        val list = openNotifications(activity, 1)
        waitUntil { activity.notificationBadgeShown() }

        list.row(0).performClick()
        waitUntil { activity.shownFragment<NotificationDetailsFragment>()?.view != null }
        // Going back brings the list and the main fragment, which holds the badge, back on screen.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.shownFragment<NotificationsFragment>()?.view != null && activity.shownFragment<MainFragment>()?.view != null }
        waitUntil { !activity.notificationBadgeShown() }
        // The read must have reached the backend as a PUT to notification 4's read endpoint.
        assertTrue(backend.received.any { it.method == "PUT" && it.path == "api/users/me/notifications/4/read" })
        assertFalse(activity.notificationBadgeShown())
    }
}
