package com.brilatix

import android.widget.EditText
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brilatix.backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class StartTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = startBackend()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun withoutSessionTheLauncherShowsTheEmailScreen() {
        val activity = launchToEmailScreen()
        assertTrue(activity.findViewById<EditText>(R.id.input_field).isShown)
        val next = activity.findViewById<TextView>(R.id.next)
        assertTrue(next.isShown)
        // Nothing has been typed into the input field yet, and in that state the test expects next
        // to be disabled.
        assertFalse(next.isEnabled)
        // The screen's texts come from the backend's localization.
        waitUntil { activity.findViewById<TextView>(R.id.email_headline).text.toString() == "Access the app with your work email" }
    }
}
