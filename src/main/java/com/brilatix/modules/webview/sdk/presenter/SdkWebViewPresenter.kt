/*
 * Answers requests from a web page by reading data from MiniAppWebSDK and writing it back into the
 * page as JavaScript. Each handle method subscribes to one SDK source, puts the result into a
 * string resource template, and posts evaluation of that script to the view's WebView.
 * Subscription errors are only logged, and no script is sent to the page. Load errors while
 * offline replace the page with a local no-connection page; otherwise the base class handling
 * runs.
 */
package com.brilatix.modules.webview.sdk.presenter

import android.content.Context
import android.content.SharedPreferences
import android.webkit.WebView
import com.brilatix.R
import com.brilatix.bridge.miniappwebsdk.MiniAppWebSDK
import com.brilatix.core.modules.webview.presenter.BaseWebViewPresenter
import com.brilatix.modules.webview.sdk.contract.SdkWebViewContract
import com.brilatix.utils.extensions.hasConnection
import timber.log.Timber
import javax.inject.Inject

class SdkWebViewPresenter @Inject constructor(
    internal val context: Context,
    sharedPreferences: SharedPreferences,
    private val miniAppWebSDK: MiniAppWebSDK
) : BaseWebViewPresenter(context, sharedPreferences), SdkWebViewContract.Presenter {

    companion object {
        private const val ENCODING = "UTF-8"
        private const val MIME_TYPE = "text/html"
    }

    /**
     * Returns an empty map for any url, including null, so this presenter supplies no parameters.
     */
    override fun getParametersMap(url: String?): Map<String, String> = emptyMap()

    override fun handleInit(appUuid: String) {
        // The result is the single format argument of init_response; if the view or its WebView is
        // null when the result arrives, nothing is sent.
        miniAppWebSDK.init(appUuid).subscribe(
            { initResponse ->
                val script = context.getString(R.string.init_response, initResponse)
                // Posting moves evaluation onto the WebView's UI thread, since the subscription
                // callback may arrive on another thread and WebView calls belong on its own
                // thread.
                view?.webView?.post {
                    // The view is read again inside the posted block because it can be detached
                    // between posting and running.
                    view?.webView?.evaluateJavascript(script, null)
                }
            },
            { Timber.e(it) }
        )
    }

    override fun handleGetJwt() {
        // Same flow as handleInit, with get_jwt_response as the template.
        miniAppWebSDK.jWTToken.subscribe(
            { tokenString ->
                val script = context.getString(R.string.get_jwt_response, tokenString)
                view?.webView?.post {
                    view?.webView?.evaluateJavascript(script, null)
                }
            },
            { Timber.e(it) }
        )
    }

    override fun handleGetUser() {
        // Same flow, with get_user_response as the template.
        miniAppWebSDK.user.subscribe(
            { user ->
                val script = context.getString(R.string.get_user_response, user)
                view?.webView?.post {
                    view?.webView?.evaluateJavascript(script, null)
                }
            },
            { Timber.e(it) }
        )
    }

    override fun handleGetCurrentBuilding() {
        // Same flow, with get_current_building_response as the template.
        miniAppWebSDK.currentBuilding.subscribe(
            { building ->
                val script = context.getString(R.string.get_current_building_response, building)
                view?.webView?.post {
                    view?.webView?.evaluateJavascript(script, null)
                }
            },
            { Timber.e(it) }
        )
    }

    override fun handleGetBuildings() {
        // Same flow, with get_buildings_response as the template.
        miniAppWebSDK.buildings.subscribe(
            { buildings ->
                val script = context.getString(R.string.get_buildings_response, buildings)
                view?.webView?.post {
                    view?.webView?.evaluateJavascript(script, null)
                }
            },
            { Timber.e(it) }
        )
    }

    override fun onReceivedErrorAction(
        webView: WebView?,
        url: String,
        defaultImplementation: () -> Unit
    ) {

        // The load error is replaced by the offline page only when there is no connection; with a
        // connection, the base behaviour is kept.
        if (!context.hasConnection()) {
            // The url fills both format arguments of the template; a null base URL loads the HTML
            // as about:blank.
            webView?.loadDataWithBaseURL(
                null,
                context.getString(R.string.webview_no_connection, url, url),
                MIME_TYPE,
                ENCODING,
                null
            )
            // Hides the loading indicator because the offline page is shown in place of the failed
            // load.
            view?.hideLoading()
        } else {
            defaultImplementation.invoke()
        }
    }
}
