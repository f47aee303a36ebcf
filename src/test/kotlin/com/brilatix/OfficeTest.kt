package com.brilatix

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brilatix.backend.BackendStandIn
import com.brilatix.modules.officecapacitynative.create.view.OfficeCapacityCreateFragment
import com.brilatix.modules.officecapacitynative.view.OfficeCapacityActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@RunWith(AndroidJUnit4::class)
class OfficeTest {
    private lateinit var backend: BackendStandIn

    /**
     * Building uuid set on every seeded request.
     */
    private val acmeTower = "6f1c2a9e-3b7d-4c11-9a55-0e4f2d8b1a01"
    /**
     * Requests seeded with this user uuid are the ones the default account in openRequests sees as
     * its own.
     */
    private val alex = "a7e1c0d2-9f34-4b8a-b6c5-1d2e3f4a5b01"

    @Before
    fun setUp() {
        backend = startBackend()
    }

    @After
    fun tearDown() {
        backend.shutdown()
        // Passing null restores the JVM's original default zone after the test that changed it.
        TimeZone.setDefault(null)
    }

    private fun openRequests(email: String = "alex@acme.example", password: String = "secret1"): FragmentActivity {
        val main = signIn(email, password)
        // The screen is started from the main activity, and launchedScreen returns that started
        // screen for the test to drive.
        OfficeCapacityActivity.launch(main, "Office")
        return main.launchedScreen()
    }

    private fun addRequest(user: String, daysFromToday: Long, statusId: Int, priorityId: Int, reason: String? = null) {
        // Dates are ISO strings counted from today, so offset 0 is today. The uuid joins user and
        // offset, so two requests for the same user and day would share a uuid.
        backend.store.list("office_requests").add(
            mutableMapOf(
                "uuid" to "request-$user-$daysFromToday", "user_uuid" to user, "building_uuid" to acmeTower,
                "date_requested" to LocalDate.now().plusDays(daysFromToday).toString(), "arrival_time" to "09:00",
                "priority_id" to priorityId, "approval_status_id" to statusId, "reason" to reason, "deleted_at" to null
            )
        )
    }

    /**
     * Null while the list is hidden or its first item is not bound, which lets settleUntil poll
     * it. Only position 0 is read, so each day is expected to show one card.
     */
    private fun FragmentActivity.request(): View? =
        findViewById<RecyclerView>(R.id.requests_list)?.takeIf { it.visibility == View.VISIBLE }
            ?.findViewHolderForAdapterPosition(0)?.itemView

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * In these tests, calendar positions 0, 1 and 2 line up with the seeded offsets of 0, 1 and 2
     * days.
     */
    private fun FragmentActivity.pickDay(position: Int) =
        findViewById<RecyclerView>(R.id.calendar_recycler).findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    @Test
    fun theSelectedDaysRequestShowsItsStatusAndPriorityAndTheApprovedCountAgainstCapacity() {
        // Today this account has an approved High request and another user an approved Low one;
        // tomorrow is pending Low and the day after denied Medium. So priority ids 1, 2 and 3 read
        // Low, Medium and High, and status ids 1, 2 and 3 read pending, approved and denied.
        addRequest(alex, 0, statusId = 2, priorityId = 3, reason = "Client visit")
        addRequest("someone-else", 0, statusId = 2, priorityId = 1)
        addRequest(alex, 1, statusId = 1, priorityId = 1)
        addRequest(alex, 2, statusId = 3, priorityId = 2)
        val activity = openRequests()
        settleUntil { activity.request() != null }

        // The count of 2 includes the other user's approved request, so it spans every requester
        // of the building, not only this account.
        assertEquals("Approved requests: 2", activity.findViewById<TextView>(R.id.currently_requests).text.toString())
        assertEquals("Maximum capacity: 25", activity.findViewById<TextView>(R.id.max_capacity).text.toString())
        activity.request()!!.apply {
            assertEquals("Request approved", text(R.id.title))
            assertEquals("Priority: High", text(R.id.priority))
            assertEquals("Reason: Client visit", text(R.id.reason))
            // Tapping the "here" link must start a view intent for the attendance terms URL.
            findViewById<TextView>(R.id.description).tapLink("here")
        }
        shadowOf(activity).nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals(activity.getString(R.string.attendance_terms_url), it.dataString)
        }

        activity.pickDay(1)
        settleUntil { activity.request()?.text(R.id.title) == "Request pending" }
        val today = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault()).format(Date())
        assertEquals("Priority: Low", activity.request()!!.text(R.id.priority))
        // The notice names today's date in month-day-year form, not the requested day's date.
        assertEquals("We will notify you of the decision by $today at 5:00 PM EST.", activity.request()!!.text(R.id.description))
        // Tomorrow has no approved request, so the count drops to 0.
        assertEquals("Approved requests: 0", activity.findViewById<TextView>(R.id.currently_requests).text.toString())

        activity.pickDay(2)
        settleUntil { activity.request()?.text(R.id.title) == "Request denied" }
        assertEquals("Priority: Medium", activity.request()!!.text(R.id.priority))
    }

    @Test
    fun aUserWithoutACompanySeesTheDialogThatClosesTheScreen() {
        val activity = openRequests("sam@harbor.example", "secret2")
        val message = "Your account is not associated with a company, so you cannot request office attendance."
        // This account has no company, so the screen answers with this dialog instead of the
        // request list.
        settleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString() == message }

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the dialog must finish the activity.
        settleUntil { activity.isFinishing }
    }

    @Test
    fun aNewRequestIsSentWithTheScreensFormatsAndListedAsPending() {
        // A zone off UTC: the arrival time is sent in UTC, as its 'Z' says.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        val activity = openRequests()
        settleUntil { activity.findViewById<View>(R.id.new_request_button).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.new_request_button).performClick()
        // The form is filled only after at least three terms rows are bound.
        settleUntil { activity.shownFragment<OfficeCapacityCreateFragment>()?.view?.findViewById<RecyclerView>(R.id.terms_list)?.findViewHolderForAdapterPosition(2) != null }
        val submit = activity.findViewById<TextView>(R.id.submit_request_button)
        fun row(list: Int, position: Int) = activity.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView

        activity.findViewById<EditText>(R.id.arrival_time_value_edit).performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            // 9:30 in New York is sent in UTC, which is 13:30 or 14:30 depending on daylight
            // saving time.
            updateTime(9, 30)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Priority row 1 corresponds to id 2, Medium, as asserted after submitting.
        row(R.id.priority_list, 1).performClick()
        row(R.id.terms_list, 0).performClick()
        row(R.id.terms_list, 2).performClick()
        // The condition is always true; the call only lets pending UI work run before the button
        // is checked.
        settleUntil { true }
        // Rows 0 and 2 are ticked, but row 1 is also required, so submit stays disabled.
        assertFalse("a required term is not agreed to yet", submit.isEnabled)
        row(R.id.terms_list, 1).performClick()
        settleUntil { submit.isEnabled }
        activity.findViewById<EditText>(R.id.reason_input_field).setText("Team day")
        activity.findViewById<EditText>(R.id.department_input_field).setText("Facilities")
        submit.performClick()
        settleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString() == "We will notify you when your request has been reviewed." }

        // The most recent request to the create endpoint holds the submitted body.
        val sent = backend.received.last { it.path == "api/office-capacity/requests" }.bodyMap
        assertEquals(LocalDate.now().toString(), sent["date_requested"])
        val arrival = LocalDate.now().atTime(9, 30).atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC)
        // The expected prefix is today's 9:30 converted to UTC; seconds and milliseconds are
        // matched only by pattern, and the value must end in Z.
        assertTrue(sent["arrival_time"].toString(), Regex(arrival.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm")) + """:\d\d\.\d{3}Z""").matches(sent["arrival_time"].toString()))
        assertEquals(2, (sent["priority_id"] as Number).toInt())
        // Three terms rows were ticked but only these two agreement ids are expected, in this
        // order.
        assertEquals(listOf("office-agreement-acme-health", "office-agreement-acme-desk"), sent["agreements"])
        assertEquals("Team day", sent["reason"])
        assertEquals("Facilities", sent["department"])

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the confirmation, today's new request must appear as pending with Medium priority.
        settleUntil { activity.request()?.text(R.id.title) == "Request pending" }
        assertEquals("Priority: Medium", activity.request()!!.text(R.id.priority))
    }
}
