/*
 * Exercises the farm picker dialog reached from the email step: picking a farm from the list
 * activity, entering a custom url, selecting with nothing chosen, and removing the saved farm.
 * Each test opens the picker with openPicker, acts on it, and then reads the choice back from app
 * preferences, where the selected farm is stored as JSON with a url field. confirmUpdatedDialog
 * checks the confirmation text, accepts it, and waits for the picker to close. One test starts a
 * second backend to show that later requests follow the stored url.
 */
package com.brilatix

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brilatix.backend.BackendStandIn
import com.brilatix.modules.farms.list.FarmListActivity
import com.brilatix.modules.farms.view.FarmsDialogFragment
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidJUnit4::class)
class FarmTest {
    private lateinit var backend: BackendStandIn
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        backend = startBackend()
        activity = launchToEmailScreen()
    }

    @After
    fun tearDown() = backend.shutdown()

    /** Types the hidden pattern on the email step and waits for the picker with the stand-in's farms. */
    private fun openPicker(): android.view.View {
        activity.findViewById<EditText>(R.id.input_field).setText("!FARM")
        // Waits until both the selector and the title have text, so the dialog's data is bound
        // before any click.
        waitUntil {
            val view = activity.shownFragment<FarmsDialogFragment>()?.view
            view?.findViewById<TextView>(R.id.farms_selector)?.text?.isNotEmpty() == true &&
                view.findViewById<TextView>(R.id.title).text.isNotEmpty()
        }
        return activity.shownFragment<FarmsDialogFragment>()!!.requireView()
    }

    /**
     * Null when nothing is stored; otherwise parses the stored JSON and returns its url, and
     * getString throws if that key is absent.
     */
    private fun selectedFarmUrl(): String? =
        appPreferences().getString("selected_farm", null)?.let { JSONObject(it).getString("url") }

    private fun confirmUpdatedDialog(message: String) {
        // Takes the most recent dialog, so it must be called right after the action that shows the
        // confirmation. Its positive button is expected to close the picker as well.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        waitUntil { dialog.isShowing }
        assertEquals(message, dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { activity.shownFragment<FarmsDialogFragment>() == null }
    }

    @Test
    fun aFarmPickedFromTheListIsStored() {
        val picker = openPicker()
        picker.findViewById<TextView>(R.id.farms_selector).performClick()
        // The selector starts FarmListActivity for a result, and that activity is built by hand
        // from the recorded intent.
        val forResult = shadowOf(activity).nextStartedActivityForResult
        val list = Robolectric.buildActivity(FarmListActivity::class.java, forResult.intent).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.list)
        waitUntil {
            // measure(0, 0) passes unspecified specs. After the layout at 1000 by 2000 the list
            // must hold exactly two child rows.
            recycler.measure(0, 0)
            recycler.layout(0, 0, 1000, 2000)
            recycler.childCount == 2
        }
        // The second row is the second farm. Once its result is fed back and the looper idles, the
        // selector shows that farm's name.
        recycler.getChildAt(1).performClick()
        assertTrue(list.isFinishing)
        shadowOf(activity).receiveResult(forResult.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Farm 2", picker.findViewById<TextView>(R.id.farms_selector).text.toString())
        // Select stores the chosen farm's url, then shows a confirmation naming the farm.
        picker.findViewById<TextView>(R.id.select).performClick()
        assertEquals("https://farm2.tenantapp.dev/", selectedFarmUrl())
        confirmUpdatedDialog("Farm updated to Farm 2")
    }

    @Test
    fun aCustomUrlIsStoredAndTheAppsRequestsGoThere() {
        // The second backend receives the custom url. The finally block shuts it down even when an
        // assertion fails.
        val other = BackendStandIn()
        val otherUrl = other.start()
        try {
            val picker = openPicker()
            picker.findViewById<EditText>(R.id.farm_url_input).setText(otherUrl)
            picker.findViewById<TextView>(R.id.select).performClick()
            assertEquals(otherUrl, selectedFarmUrl())
            confirmUpdatedDialog("Farm updated to custom url")
            // The email step's validate call must reach only the second backend, which shows that
            // the app's base url now comes from the stored choice.
            activity.findViewById<EditText>(R.id.input_field).setText("alex@acme.example")
            activity.findViewById<TextView>(R.id.next).performClick()
            waitUntil { other.received.any { it.path == "api/auth/validate-email" } }
            assertTrue(backend.received.none { it.path == "api/auth/validate-email" })
        } finally {
            other.shutdown()
        }
    }

    @Test
    fun selectWithNoFarmChosenAndTheUrlFieldClearedKeepsTheStoredFarm() {
        val picker = openPicker()
        val stored = selectedFarmUrl()
        // Typing and then clearing the url field, with no farm picked from the list, must leave
        // the stored url untouched by select.
        picker.findViewById<EditText>(R.id.farm_url_input).setText("x")
        picker.findViewById<EditText>(R.id.farm_url_input).setText("")
        picker.findViewById<TextView>(R.id.select).performClick()
        assertEquals(stored, selectedFarmUrl())
    }

    @Test
    fun removingTheSavedFarmClearsIt() {
        val picker = openPicker()
        // Waits until the saved farm text names the current one before removing it. Removal
        // deletes the preference key altogether instead of storing an empty value.
        waitUntil { picker.findViewById<TextView>(R.id.saved_farm).text.contains("stand-in") }
        picker.findViewById<TextView>(R.id.remove_farm).performClick()
        assertNull(appPreferences().getString("selected_farm", null))
        confirmUpdatedDialog("Farm removed")
    }
}
