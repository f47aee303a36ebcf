/*
 * Robolectric tests, each run against a backend that setUp starts and tearDown shuts down. One
 * test adds GenericaFragment to the signed-in main activity and waits for its title to show the
 * photo's name. The other writes a line through logging.Log and then checks that
 * LocalLoggerActivity's LocalLoggerScreen shows that line.
 */
package com.brilatix

import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brilatix.backend.BackendStandIn
import com.brilatix.modules.locallogger.main.LocalLoggerActivity
import com.brilatix.modules.locallogger.main.LocalLoggerScreen
import com.renviren.view.GenericaFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class GenericaLoggerTest {
    /**
     * Assigned in setUp before each test, so every test talks to its own backend.
     */
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = startBackend()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun genericaShowsThePhotoItsPresenterLoads() {
        val main = signIn()
        val generica = GenericaFragment.newInstance()
        // commitNow runs the add at once instead of queuing it, so the fragment is attached before
        // the wait below begins.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, generica).commitNow()

        waitUntil { generica.view?.findViewById<TextView>(R.id.title)?.text?.toString() == "Lobby at sunrise" }
    }

    @Test
    fun localLoggerActivityShowsTheLocalLog() {
        logging.Log.d("door opened at the lobby")
        val activity = Robolectric.buildActivity(LocalLoggerActivity::class.java).setup().get()

        // The screen fragment is not shown at once after setup, so the test waits for its view
        // before calling requireView.
        waitUntil { activity.shownFragment<LocalLoggerScreen>()?.view != null }
        val text = activity.shownFragment<LocalLoggerScreen>()!!.requireView()
            .findViewById<TextView>(R.id.local_logger_text).text.toString()
        assertTrue(text.contains("door opened at the lobby"))
    }
}
