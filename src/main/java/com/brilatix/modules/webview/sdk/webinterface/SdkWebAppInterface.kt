/*
 * Bridges calls from page JavaScript to Kotlin: each annotated method can be called from scripts
 * in a WebView that this object is added to, and forwards to the matching constructor lambda. Only
 * init reads its message, a JSON object carrying the app UUID. The other methods ignore their
 * argument. WebView runs these methods on its own background thread, so the callbacks run there
 * too.
 */
package com.brilatix.modules.webview.sdk.webinterface

import android.webkit.JavascriptInterface
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class SdkWebAppInterface(
    private val initCallback: (String) -> Unit,
    private val getJwtCallback: () -> Unit,
    private val getUserCallback: () -> Unit,
    private val getBuildingCallback: () -> Unit,
    private val getBuildingsCallback: () -> Unit,
    private val backCallback: () -> Unit) {

    @JavascriptInterface
    fun init(message: String?) {
        try {
            // A null message becomes an empty string. JSONObject rejects that with JSONException,
            // so the error is logged and initCallback is not called.
            val args = JSONObject(message ?: "")
            // Throws JSONException when the key is missing, which also skips initCallback.
            val appUuid: String = args.getString(APP_UUID_KEY)
            initCallback(appUuid)
        } catch (ex: JSONException) {
            Timber.e(ex, "Can't handle app UUID")
        }
    }

    @JavascriptInterface
    fun getJWT(message: String?) {
        // The message is ignored here and in the remaining bridge methods.
        getJwtCallback()
    }

    @JavascriptInterface
    fun getUser(message: String?) {
        getUserCallback()
    }

    @JavascriptInterface
    fun getBuilding(message: String?) {
        getBuildingCallback()
    }

    @JavascriptInterface
    fun getBuildings(message: String?) {
        getBuildingsCallback()
    }

    @JavascriptInterface
    fun back(message: String?) {
        backCallback()
    }

    companion object {
        private const val APP_UUID_KEY = "app_uuid"
    }
}
