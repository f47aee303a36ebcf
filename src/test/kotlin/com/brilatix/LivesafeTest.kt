/*
 * Robolectric tests of LivesafeActivity, started from a signed-in main activity. For the Acme
 * user's building, the screen shows the organization's title, hours and two buttons, and each
 * button starts a dial intent with one of the organization's numbers. For the Harbor user's
 * building, the screen shows the no-organization text and hides both buttons.
 */
package com.brilatix

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brilatix.backend.BackendStandIn
import com.brilatix.livesafe.modules.LivesafeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class LivesafeTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = startBackend()
    }

    @After
    fun tearDown() = backend.shutdown()

    /** LiveSafe as the home LIVESAFE module opens it. */
    private fun openLivesafe(email: String, password: String): FragmentActivity {
        val main = signIn(email, password)
        main.startActivity(Intent(main, LivesafeActivity::class.java))
        return main.launchedScreen()
    }

    private fun FragmentActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun moduleShowsTheOrganizationAndDialsItsNumbers() {
        // Registers an app for ACTION_DIAL with the tel scheme before the screen opens, so the
        // buttons' dial intents have something to resolve to.
        installAppFor("com.android.dialer", Intent.ACTION_DIAL, "tel")
        val screen = openLivesafe("alex@acme.example", "secret1")
        // The title and button text are filled in after the screen opens, so the test settles
        // until both are set before it checks the rest.
        settleUntil { screen.text(R.id.title) == "LiveSafe" && screen.text(R.id.call_security_button) == "Call security" }
        assertEquals("24/7", screen.text(R.id.hours))
        assertEquals("Emergency", screen.text(R.id.emergency_button))

        screen.findViewById<View>(R.id.call_security_button).performClick()
        // nextStartedActivity removes the intent it returns, so the second check sees the
        // emergency button's intent and not the first one again.
        assertEquals("tel:+1 555 0199", shadowOf(screen).nextStartedActivity.dataString)
        screen.findViewById<View>(R.id.emergency_button).performClick()
        assertEquals("tel:+1 555 0911", shadowOf(screen).nextStartedActivity.dataString)
    }

    @Test
    fun aBuildingWithoutAnOrganizationSaysSoAndOffersNoNumbers() {
        val screen = openLivesafe("sam@harbor.example", "secret2")
        settleUntil { screen.text(R.id.hours) == screen.getString(R.string.livesafe_no_organization) }
        assertFalse(screen.findViewById<View>(R.id.call_security_button).isShown)
        assertFalse(screen.findViewById<View>(R.id.emergency_button).isShown)
    }
}
