/*
 * Keeps a nullable view between bindView and unbindView. Every client callback and back action
 * reaches it through a safe call, so callbacks after unbind do nothing. buildUrl reads the current
 * server from preferences on each call and adds the subclass's parameters to the page URL.
 */
package com.brilatix.core.modules.webview.presenter

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brilatix.R
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.modules.webview.contract.BaseWebViewContract
import com.brilatix.core.utils.extensions.addOrReplaceParameter
import com.brilatix.entities.farm.FarmEntity
import com.google.gson.Gson

/**
 * Drives a web page screen: the page gets [getParametersMap] of the current server as query
 * parameters, the clients show the activity progress while a page loads and hand a failed page to
 * [onReceivedErrorAction].
 */
abstract class BaseWebViewPresenter(
    private val context: Context,
    private val sharedPreferences: SharedPreferences
) : BaseWebViewContract.Presenter {

    protected var view: BaseWebViewContract.View? = null

    /** The query parameters the page gets; [url] is the server the app talks to. */
    abstract fun getParametersMap(url: String?): Map<String, String>

    /**
     * Subclasses may replace the error handling; calling defaultImplementation runs the
     * WebViewClient's default and hides the loading indicator.
     */
    open fun onReceivedErrorAction(webView: WebView?, url: String, defaultImplementation: () -> Unit) =
        defaultImplementation()

    /** [url] with [getParametersMap] of the current server added to its query. */
    fun buildUrl(url: String): String =
        getParametersMap(getCurrentServerUrl()).entries
            .fold(Uri.parse(url)) { uri, (key, value) -> uri.addOrReplaceParameter(key, value) }
            .toString()

    /**
     * url is passed to onReceivedErrorAction when the failed request carries no URL of its own.
     */
    open fun getWebViewClient(url: String, redirectUrl: String?): WebViewClient? = object : WebViewClient() {

        override fun onPageStarted(webView: WebView?, pageUrl: String?, favicon: Bitmap?) {
            view?.showLoading()
        }

        override fun onPageFinished(webView: WebView?, pageUrl: String?) {
            view?.hideLoading()
        }

        override fun onReceivedError(webView: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // Errors of subresources such as images or scripts are ignored; only main-frame
            // failures, or a null request, go on.
            if (request?.isForMainFrame == false) return
            onReceivedErrorAction(webView, request?.url?.toString() ?: url) {
                super.onReceivedError(webView, request, error)
                view?.hideLoading()
            }
        }
    }

    open fun getWebChromeClient(): WebChromeClient? = WebChromeClient()

    override fun canGoBack(): Boolean = view?.webView?.canGoBack() == true

    override fun handleBackPressed() {
        view?.webView?.goBack()
    }

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        // The view must implement BaseWebViewContract.View; any other BaseView makes this cast
        // throw.
        this.view = view as BaseWebViewContract.View
    }

    override fun unbindView() {
        view = null
    }

    /**
     * Chooses the selected farm's url, then the white-label preference, then the default string. A
     * farm without a url falls through to the next choice.
     */
    private fun getCurrentServerUrl(): String =
        sharedPreferences.getString(SELECTED_FARM, null)
            ?.let { Gson().fromJson(it, FarmEntity::class.java)?.url }
            ?: sharedPreferences.getString(WHITELABEL_BASE_URL, null)
            ?: context.getString(R.string.default_server_base_url)

    /**
     * These keys must match the preferences written for the farm picker and white-label setup, and
     * the same ones BaseUrlInterceptor reads.
     */
    companion object {
        private const val SELECTED_FARM = "selected_farm"
        private const val WHITELABEL_BASE_URL = "whitelabelBaseUrl"
    }
}
