package com.brilatix

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brilatix.app.HqoApplication
import com.brilatix.backend.BackendStandIn
import com.brilatix.core.modules.view.BaseActivity
import com.brilatix.core.modules.webview.view.BaseWebViewFragment
import com.brilatix.miniappsdk.data.api.entities.MiniAppCommand
import com.brilatix.modules.microfrontend.view.MicroFrontendActivity
import com.brilatix.modules.microfrontend.webinterface.WebViewInterface
import com.brilatix.modules.webview.combined.view.CombinedWebViewActivity
import com.brilatix.modules.webview.combined.view.CombinedWebViewFragment
import com.brilatix.modules.webview.sdk.view.SdkWebViewFragment
import com.brilatix.modules.webview.sdk.webinterface.SdkWebAppInterface
import com.brilatix.modules.webview.simple.view.SimpleWebViewActivity
import http.HttpVerb
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class WebModulesTest {
    private lateinit var backend: BackendStandIn
    private lateinit var backendUrl: String
    /**
     * Computed on each access, so it only works after setUp has set backendUrl; earlier access
     * throws UninitializedPropertyAccessException.
     */
    private val page get() = backendUrl + "web/test"

    @Before
    fun setUp() {
        backend = startBackend()
        backendUrl = appPreferences().getString("selected_farm", "")!!.substringAfter("\"url\":\"").substringBefore("\"")
    }

    @After
    fun tearDown() = backend.shutdown()

    /** Runs [navigate] (the app's own way into a screen) and sets up the activity it started. */
    private fun started(from: Activity, navigate: () -> Unit): FragmentActivity {
        // Each nextStartedActivity call removes the entry it returns, so this drains activities
        // already started from the source (for example during sign-in) and the next one read is
        // the one navigate starts.
        while (shadowOf(from).nextStartedActivity != null) Unit
        navigate()
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<FragmentActivity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun loadedUrl(webView: WebView): Uri {
        // The page may be loaded after setup returns, so this waits for the shadow to record a
        // loadUrl before parsing it.
        waitUntil { shadowOf(webView).lastLoadedUrl != null }
        return Uri.parse(shadowOf(webView).lastLoadedUrl)
    }

    private fun assertAppParameters(url: Uri) {
        val token = url.getQueryParameter("authToken")!!.removePrefix("bearer ")
        assertTrue(backend.store.sessionForAccessToken(token) != null)
        assertEquals("6f1c2a9e-3b7d-4c11-9a55-0e4f2d8b1a01", url.getQueryParameter("buildingUuid"))
        // Compared in lower case, so the brand passes in any letter case.
        assertEquals("pike4", url.getQueryParameter("appBrand")!!.lowercase())
        assertFalse(url.getQueryParameter("locale").isNullOrEmpty())
        assertTrue(url.getQueryParameter("apiUrl")!!.startsWith("http://localhost"))
    }

    @Test
    fun webCtaOpensThePageWithTheAppParametersAndOfflineShowsTheOfflinePage() {
        val main = signIn()
        val web = started(main) {
            SimpleWebViewActivity.navigate(main, bundleOf(BaseWebViewFragment.ARGUMENT_URL_TO_LOAD to page))
        }
        val webView = web.findViewById<WebView>(R.id.web_view_host)
        val url = loadedUrl(webView)
        assertTrue(url.toString().startsWith(page))
        assertAppParameters(url)
        // The simple web view must pass exactly the stored backend URL as apiUrl, stricter than
        // the prefix check above.
        assertEquals(backendUrl, url.getQueryParameter("apiUrl"))

        val connectivity = web.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, a main-frame load error is reported to the client by hand, since
        // the shadow never loads anything; the client must then load its offline page as data.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        shadowOf(webView).webViewClient.onReceivedError(webView, mainFrameRequest(url), null)
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("No internet connection"))
    }

    @Test
    fun webModuleOpensTheCombinedWebViewWithItsTitleAndTheAppParameters() {
        val main = signIn()
        val web = started(main) {
            CombinedWebViewActivity.start(main, bundleOf("url_to_load" to page, "toolbar_title" to "Visitor registration"))
        }
        // The toolbar title is read only once the combined fragment's view exists; it must be the
        // toolbar_title extra passed to start.
        waitUntil { web.shownFragment<CombinedWebViewFragment>()?.view != null }
        assertEquals("Visitor registration", web.findViewById<TextView>(R.id.web_view_toolbar_title).text.toString())
        assertAppParameters(loadedUrl(web.findViewById(R.id.web_view_host)))
    }

    @Test
    fun microFrontendLoadsWithParametersInjectsItsScriptAndNavigates() {
        val main = signIn()
        val web = started(main) { MicroFrontendActivity.navigate(main, page, "Visitors") }
        val webView = web.findViewById<WebView>(R.id.web_view_host)
        val url = loadedUrl(webView)
        assertAppParameters(url)
        // Besides the shared parameters, the micro-frontend must also pass the signed-in user's
        // uuid.
        assertEquals("a7e1c0d2-9f34-4b8a-b6c5-1d2e3f4a5b01", url.getQueryParameter("userUuid"))

        // Reports the page as finished by hand; the activity must then evaluate the bundled
        // navigation script from assets, unchanged.
        shadowOf(webView).webViewClient.onPageFinished(webView, url.toString())
        val script = web.assets.open("micro_front_end_navigation_script.js").bufferedReader().readText()
        assertEquals(script, shadowOf(webView).lastEvaluatedJavascript)

        val back = web.findViewById<ImageButton>(R.id.back_button)
        // Back starts disabled while the page has not reported any navigation.
        assertFalse(back.isEnabled)
        // The page moves to its second view inside itself; the WebView records both in its history.
        shadowOf(webView).pushEntryToHistory(url.toString())
        shadowOf(webView).pushEntryToHistory("$page?page=2")
        (shadowOf(webView).getJavascriptInterface("ReactNativeWebView") as WebViewInterface)
            .postMessage("""{"type":"navigationStateChange"}""")
        waitUntil { back.isEnabled }
        back.performClick()
        // The shadow counts goBack calls, so exactly one shows the button went back inside the
        // WebView once.
        assertEquals(1, shadowOf(webView).goBackInvocations)

        var chosen: Array<Uri>? = null
        // The chooser must start an ACTION_GET_CONTENT request for a result; the file URI returned
        // with RESULT_OK must reach the callback as a one-element array.
        shadowOf(webView).webChromeClient.onShowFileChooser(webView, ValueCallback { chosen = it }, fileChooser())
        val request = shadowOf(web).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        val file = Uri.parse("content://files/visitor.pdf")
        shadowOf(web).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(file))
        waitUntil { chosen != null }
        assertEquals(file, chosen!!.single())
    }

    /** The mini-app SDK page, hosted in the app's container as the app hosts its web fragments. */
    private fun openSdkPage(): Pair<WebView, SdkWebAppInterface> {
        // The cast requires signIn to end on a BaseActivity, whose navigateToFragment hosts the
        // SDK fragment in the app's container.
        val main = signIn() as BaseActivity
        main.navigateToFragment(SdkWebViewFragment.newInstance(bundleOf(BaseWebViewFragment.ARGUMENT_URL_TO_LOAD to page)), true)
        waitUntil { main.shownFragment<SdkWebViewFragment>()?.view != null }
        val webView = main.shownFragment<SdkWebViewFragment>()!!.webView
        // Exact equality shows the SDK fragment loads the page as given, with none of the query
        // parameters the other screens add.
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        // The bridge is the object the fragment registered under the JavaScript name Android.
        return webView to shadowOf(webView).getJavascriptInterface("Android") as SdkWebAppInterface
    }

    /**
     * Runs the call, then waits until the last evaluated script mentions the callback and returns
     * it; only the latest evaluation is seen, so a later script would hide an earlier answer.
     */
    private fun WebView.answer(callback: String, call: () -> Unit): String {
        call()
        waitUntil { shadowOf(this).lastEvaluatedJavascript?.contains(callback) == true }
        return shadowOf(this).lastEvaluatedJavascript
    }

    @Test
    fun miniAppBridgeAnswersThePageThroughTheWebIdentity() {
        val (webView, bridge) = openSdkPage()

        val init = webView.answer("onInitResponse") { bridge.init("""{"app_uuid":"visitor-app"}""") }
        // init must create exactly one web session for the app_uuid sent; its token and the user's
        // email must appear in the answer.
        val session = backend.store.list("web_sessions").single()
        assertEquals("visitor-app", session["app_uuid"])
        assertTrue(init.contains(session["token"] as String))
        assertTrue(init.contains("alex@acme.example"))

        val jwt = webView.answer("onGetJWTResponse") { bridge.getJWT("{}") }
        // last() is the newest stored session, so the answer must carry the newest token whether
        // or not getJWT stored another.
        assertTrue(jwt.contains(backend.store.list("web_sessions").last()["token"] as String))
        assertTrue(webView.answer("onGetUserResponse") { bridge.getUser("{}") }.contains("Alex"))
        assertTrue(webView.answer("onGetBuildingResponse") { bridge.getBuilding("{}") }.contains("6f1c2a9e-3b7d-4c11-9a55-0e4f2d8b1a01"))
        assertTrue(webView.answer("onGetBuildingsResponse") { bridge.getBuildings("{}") }.contains("6f1c2a9e-3b7d-4c11-9a55-0e4f2d8b1a01"))
    }

    @Test
    fun aPageOfAnotherOriginGetsNoToken() {
        val (webView, bridge) = openSdkPage()
        webView.answer("onInitResponse") { bridge.init("""{"app_uuid":"visitor-app"}""") }

        // After the WebView moves to another origin, getJWT must neither answer nor create a
        // session. With no callback to wait for, the main looper is idled 100 times with 20 ms
        // pauses, about 2 s, to let any answer arrive.
        webView.loadUrl("https://example.org/")
        bridge.getJWT("{}")
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertFalse(shadowOf(webView).lastEvaluatedJavascript.contains("onGetJWTResponse"))
        assertEquals(1, backend.store.list("web_sessions").size)
    }

    @Test
    fun initWithoutAppUuidIsNotAnswered() {
        val (webView, bridge) = openSdkPage()

        bridge.init("""{"name":"visitor-app"}""")
        shadowOf(Looper.getMainLooper()).idle()
        // Null means nothing at all was evaluated, not merely that no init answer came.
        assertNull(shadowOf(webView).lastEvaluatedJavascript)
        assertTrue(backend.received.none { it.path.startsWith("api/web-identity") })
    }

    /** The proxy's address is the app's setting (localhost:8080): a second stand-in answers there. */
    private fun withProxy(block: (BackendStandIn) -> Unit) {
        val proxy = BackendStandIn().apply { start(8080) }
        try { block(proxy) } finally { proxy.shutdown() }
    }

    @Test
    fun performRequestSendsTheBuiltBodyToTheProxyAndHandsBackItsAnswer() = withProxy { proxy ->
        signIn()
        val manager = ApplicationProvider.getApplicationContext<HqoApplication>().component.miniAppProxyManager()
        var answer: Any? = null
        manager.performRequest(
            MiniAppCommand(HttpVerb.GET, backendUrl, "api/public/buildings", params = mapOf("domain" to "acme.example")),
            { answer = it }, null
        )
        waitUntil { answer != null }

        assertTrue(answer.toString().contains("6f1c2a9e-3b7d-4c11-9a55-0e4f2d8b1a01"))
        @Suppress("UNCHECKED_CAST")
        val meta = proxy.received.single { it.path == "api/proxy" }.bodyMap["meta"] as Map<String, Map<String, Any?>>
        assertEquals("a7e1c0d2-9f34-4b8a-b6c5-1d2e3f4a5b01", meta["context"]!!["user_uuid"])
        assertEquals("6f1c2a9e-3b7d-4c11-9a55-0e4f2d8b1a01", meta["context"]!!["building_uuid"])
    }

    @Test
    fun unknownProxyCommandReachesOnlyTheErrorCallback() = withProxy { proxy ->
        signIn()
        val manager = ApplicationProvider.getApplicationContext<HqoApplication>().component.miniAppProxyManager()
        var answer: Any? = null
        var error: Throwable? = null
        // An unknown command must end in an error mentioning 404 while the success callback stays
        // unused, though the request still reached api/proxy.
        manager.performRequest(MiniAppCommand(HttpVerb.GET, backendUrl, "api/unknown-command"), { answer = it }, { error = it })
        waitUntil { error != null }

        assertNull(answer)
        assertTrue(error.toString().contains("404"))
        assertTrue(proxy.received.any { it.path == "api/proxy" })
    }

    /**
     * Minimal request for a main-frame GET of the URL, so the reported error concerns the page
     * itself rather than one of its resources.
     */
    private fun mainFrameRequest(url: Uri) = object : WebResourceRequest {
        override fun getUrl() = url
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * Parameters for opening one file of any type; createIntent gives a plain ACTION_GET_CONTENT
     * intent, the action the test expects to be started.
     */
    private fun fileChooser() = object : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf("*/*")
        override fun isCaptureEnabled() = false
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
    }
}
