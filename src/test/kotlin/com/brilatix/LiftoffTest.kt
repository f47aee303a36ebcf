/*
 * A single Robolectric test: LiftoffActivity, opened from the signed-in main activity in a
 * building where mobile access is not set up, shows an AlertDialog. The test checks the dialog's
 * message and its positive Go Back button, then clicks the button and checks that the dialog
 * closes and the activity finishes.
 */
package com.brilatix

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brilatix.backend.BackendStandIn
import com.brilatix.liftoff.LiftoffActivity
import com.brilatix.liftoff.modules.liftoffmain.view.LiftoffMainFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidJUnit4::class)
class LiftoffTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = startBackend()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun liftoffShowsTheNotSetUpDialogWhoseGoBackLeaves() {
        val main = signIn()
        LiftoffActivity.navigate(main)
        // navigate only queues the start on the main activity, so the queued intent is taken from
        // that activity's shadow and used to build LiftoffActivity by hand.
        val liftoff = Robolectric.buildActivity(LiftoffActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertNotNull(liftoff.shownFragment<LiftoffMainFragment>())

        // The dialog is not showing right after setup, so the test waits for the latest dialog to
        // be a showing AlertDialog before it reads it.
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Mobile access is not set up for your building yet.",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        val goBack = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        assertEquals("Go Back", goBack.text.toString())

        goBack.performClick()
        waitUntil { liftoff.isFinishing }
        assertTrue(!dialog.isShowing)
    }
}
