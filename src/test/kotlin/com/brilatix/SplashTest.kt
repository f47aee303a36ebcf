package com.brilatix

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brilatix.backend.BackendStandIn
import com.brilatix.modules.main.view.MainFragment
import com.brilatix.modules.splash.view.SplashFragment
import io.embrace.android.embracesdk.Embrace
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import sdk.pendo.io.Pendo

@RunWith(AndroidJUnit4::class)
class SplashTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() { backend = startBackend() }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun startWithASessionLoadsTheWhitelabelUrlIdentifiesTheUserAndOpensMain() {
        signIn()
        // Removing the saved base URL makes the app request api/public/whitelabel, which the
        // assertions below rely on.
        appPreferences().edit().remove("whitelabelBaseUrl").commit()
        val activity = launchApp(settleMs = 500, ready = null) as FragmentActivity
        waitUntil(30_000) {
            // The main looper only runs queued work when idled, so each check moves it forward 500
            // ms to let delayed splash steps run before looking for the main fragment.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
            activity.shownFragment<MainFragment>()?.view != null
        }
        val port = backend.received.first { it.path == "api/public/whitelabel" }.headers["Host"]
        assertEquals("http://$port/", appPreferences().getString("whitelabelBaseUrl", null))
        val alex = backend.store.userByEmail("alex@acme.example")!!
        assertEquals(alex["uuid"], Embrace.getInstance().userIdentifier)
        assertEquals("alex@acme.example", Embrace.getInstance().userEmail)
        assertEquals("${alex["uuid"]}-test", Pendo.visitorId)
        assertTrue(activity.shownFragment<SplashFragment>() == null)
    }
}
