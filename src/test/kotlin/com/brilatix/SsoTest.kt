/*
 * Covers sign-in through a single sign-on provider. Two top-level helpers drive the app from the
 * email step to the provider buttons, then through the provider's web page back to the main
 * screen. Robolectric's WebView loads nothing, so the helper fetches the provider page itself with
 * OkHttp, follows its sign-in link and hands the final redirect to the web view client by hand.
 * The tests then check the stored session and the default sign-in button.
 */
package com.brilatix

import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brilatix.backend.BackendStandIn
import com.brilatix.modules.main.view.MainFragment
import com.brilatix.modules.password.view.PasswordFragment
import com.brilatix.modules.sso.view.SsoSignInFragment
import com.brilatix.modules.webview.sso.SsoWebViewActivity
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts the app and types [email] on the email step, waiting for the SSO screen's provider buttons. */
fun openSsoSignIn(email: String = "jordan@globex.example"): Pair<FragmentActivity, List<TextView>> {
    val activity = launchToEmailScreen()
    activity.findViewById<EditText>(R.id.input_field).setText(email)
    activity.findViewById<TextView>(R.id.next).performClick()
    // Re-reads the buttons on each call: while the SSO fragment or its view is missing the chain
    // gives null, and orEmpty turns that into the empty list the wait below polls on. Children
    // that are not TextViews are skipped.
    fun buttons() = activity.shownFragment<SsoSignInFragment>()?.view?.findViewById<ViewGroup>(R.id.content)
        ?.children?.filterIsInstance<TextView>()?.toList().orEmpty()
    waitUntil { buttons().isNotEmpty() }
    return activity to buttons()
}

/**
 * Signs in through SSO as a user of globex.example: taps the provider's button, lets the web view open the stand-in's
 * provider page, follows its sign-in link (as the page's user would) to the redirect the web view catches, hands the
 * web view's result back and waits for the splash to open the main screen.
 */
fun ssoSignIn(email: String = "jordan@globex.example"): FragmentActivity {
    val (activity, buttons) = openSsoSignIn(email)
    buttons.first { it.text.contains("Globex Okta") }.performClick()
    // The provider button starts the web view activity for a result; Robolectric only records that
    // request, so the activity is built next from the recorded intent.
    waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
    val forResult = shadowOf(activity).nextStartedActivityForResult
    val web = Robolectric.buildActivity(SsoWebViewActivity::class.java, forResult.intent).setup().get()
    fun webView() = web.findViewById<WebView>(R.id.web_view_host)
    // Waits until the web view exists and the shadow has recorded a loaded URL, the provider page
    // to fetch.
    waitUntil { webView() != null && shadowOf(webView()).lastLoadedUrl != null }
    val pageUrl = shadowOf(webView()).lastLoadedUrl.toHttpUrl()
    // Redirects are not followed, so the sign-in link's response keeps its Location header, the
    // redirect the web view client is expected to catch.
    val client = OkHttpClient.Builder().followRedirects(false).build()
    val page = client.newCall(Request.Builder().url(pageUrl).build()).execute().use { it.body!!.string() }
    // Takes the href that directly follows id="sign_in"; a page without that exact markup makes
    // find return null and the !! throws.
    val href = Regex("""id="sign_in" href="([^"]+)"""").find(page)!!.groupValues[1]
    val location = client.newCall(Request.Builder().url(pageUrl.resolve(href)!!).build()).execute()
        .use { it.header("Location")!! }
    @Suppress("DEPRECATION")
    assertTrue(webView().webViewClient.shouldOverrideUrlLoading(webView(), location))
    assertTrue(web.isFinishing)
    // Delivers the finished web activity's result code and intent to the calling activity, as
    // Android would after finish.
    shadowOf(activity).receiveResult(forResult.intent, shadowOf(web).resultCode, shadowOf(web).resultIntent)
    waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        activity.shownFragment<MainFragment>()?.view != null
    }
    return activity
}

@RunWith(AndroidJUnit4::class)
class SsoTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() { backend = startBackend() }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun providerSignInThroughTheWebViewOpensTheMainScreen() {
        ssoSignIn()
        assertTrue(backend.received.any { it.path == "api/v2/sso/authenticate" })
        val token = appPreferences().getString("refresh_token", null)
        assertTrue(backend.store.sessions.any { it.refreshToken == token })
    }

    @Test
    fun aButtonForEachProviderAndDefaultSignInOpensPassword() {
        val (activity, buttons) = openSsoSignIn()
        val texts = buttons.map { it.text.toString() }
        assertTrue(texts.any { "Globex Okta" in it })
        assertTrue(texts.any { "Globex ADFS" in it })
        // The last button is the default sign-in; it must open the password step carrying the same
        // email in its arguments.
        buttons.last().performClick()
        waitUntil { activity.shownFragment<PasswordFragment>()?.view != null }
        assertEquals("jordan@globex.example", activity.shownFragment<PasswordFragment>()!!.arguments?.getString(PasswordFragment.EMAIL_AUTH))
    }
}
