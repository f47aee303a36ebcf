/*
 * Checks what the app does at start when a stored SSO session's token has passed its expiry. setUp
 * signs in by SSO and then writes an expiry of zero into the app preferences. One test empties the
 * backend's sessions so the refresh is refused, and expects the email screen. The other lets the
 * refresh succeed, and expects the new access token to be stored and then sent on later requests.
 * restartApp drives each restart and follows every MainActivity relaunch.
 */
package com.brilatix

import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brilatix.backend.BackendStandIn
import com.brilatix.modules.email.view.EmailFragment
import com.brilatix.modules.main.view.MainActivity
import com.brilatix.modules.main.view.MainFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What a stored SSO session does when its JWT has expired by the next start of the app. */
@RunWith(AndroidJUnit4::class)
class SessionTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = startBackend()
        ssoSignIn()
        // The JWT has run out since (its expiry is kept as epoch millis).
        appPreferences().edit().putLong("jwt_expires_at", 0L).commit()
    }

    @After
    fun tearDown() = backend.shutdown()

    /** Starts the app again, launching each MainActivity it restarts, until [done] holds for the current one. */
    private fun restartApp(done: (FragmentActivity) -> Boolean): FragmentActivity {
        var current = Robolectric.buildActivity(MainActivity::class.java).setup().get() as FragmentActivity
        waitUntil(30_000) {
            // Idling the main looper for 500 ms in each round lets posted work and delayed
            // callbacks run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
            // The app may relaunch MainActivity with a new intent, for example one carrying
            // goToEmail. Each such start is built as a fresh activity so that [done] checks the
            // screen the user would actually see.
            shadowOf(current).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name }?.let {
                current = Robolectric.buildActivity(MainActivity::class.java, it).setup().get()
            }
            done(current)
        }
        return current
    }

    @Test
    fun rejectedRefreshEndsTheSessionOnTheEmailScreen() {
        // With the backend's sessions emptied, the refresh request finds no session to match, and
        // this test expects it to be refused.
        backend.store.sessions.clear()
        val activity = restartApp { it.shownFragment<EmailFragment>()?.view?.findViewById<EditText>(R.id.input_field) != null }
        assertTrue(activity.intent.getBooleanExtra("goToEmail", false))
        assertTrue(backend.received.any { it.path == "api/auth/refresh-token" })
    }

    @Test
    fun validRefreshLetsTheRequestGoOnWithTheNewToken() {
        restartApp { it.shownFragment<MainFragment>()?.view != null }
        val refreshAt = backend.received.indexOfFirst { it.path == "api/auth/refresh-token" }
        assertTrue(refreshAt >= 0)
        // single() also fails the test unless exactly one session exists after the refresh.
        val newToken = backend.store.sessions.single().accessToken
        assertEquals(newToken, appPreferences().getString("AUTH_TOKEN", null))
        // Only requests made after the refresh are counted, so the new token must really have been
        // sent and not just stored.
        assertTrue(backend.received.drop(refreshAt + 1).any { newToken in it.bearerTokens() })
    }
}
