/*
 * Checks the first sign-in steps on the email screen, which setUp opens after starting the
 * BackendStandIn. A malformed email must show an error without any validate-email request. A known
 * email must lead to the password step, where a wrong password shows an error.
 */
package com.brilatix

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brilatix.backend.BackendStandIn
import com.brilatix.modules.password.view.PasswordFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SignInTest {
    private lateinit var backend: BackendStandIn
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        backend = startBackend()
        activity = launchToEmailScreen()
    }

    @After
    fun tearDown() = backend.shutdown()

    /**
     * The email and password steps both use the input_field and next ids, so one helper submits
     * either step.
     */
    private fun submit(text: String) {
        activity.findViewById<EditText>(R.id.input_field).setText(text)
        activity.findViewById<TextView>(R.id.next).performClick()
    }

    @Test
    fun malformedEmailShowsTheError() {
        submit("not-an-email")
        waitUntil { activity.findViewById<TextView>(R.id.error_text).visibility == View.VISIBLE }
        // Zero validate-email requests shows that the malformed email was refused before reaching
        // the backend.
        assertEquals(0, backend.received.count { it.path == "api/auth/validate-email" })
    }

    @Test
    fun knownEmailOpensPasswordWhereAWrongPasswordIsRefused() {
        submit("alex@acme.example")
        waitUntil { activity.supportFragmentManager.fragments.any { it is PasswordFragment } }
        submit("wrong")
        waitUntil { activity.findViewById<TextView>(R.id.error).visibility == View.VISIBLE }
    }
}
