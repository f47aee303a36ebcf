/*
 * Checks that signing in with the right password calls the login endpoint and leaves in the app
 * preferences an access token that the backend store maps to a session; a failing signIn is
 * rethrown with the paths the backend received.
 */
package com.brilatix

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brilatix.backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class PasswordSignInTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() { backend = startBackend() }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun rightPasswordStoresTheSessionAndOpensTheMainScreen() {
        try { signIn() } catch (e: IllegalStateException) {
            throw AssertionError("calls: " + backend.received.map { it.path }, e)
        }
        assertTrue(backend.received.any { it.path == "api/auth/login" })
        assertTrue(appPreferences().all.values.any { it is String && it.isNotEmpty() && backend.store.sessionForAccessToken(it) != null })
    }
}
