package com.brilatix.modules.webview.sso.presenter

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brilatix.core.modules.webview.presenter.BaseWebViewPresenter
import com.brilatix.modules.webview.sso.contract.SsoWebViewContract
import javax.inject.Inject

/**
 * Drives the identity provider's sign-in pages: once the pages send the web view to the redirect
 * URL, that URL goes back to the view instead of being loaded.
 */
class SsoWebViewPresenter @Inject constructor(
    context: Context,
    sharedPreferences: SharedPreferences
) : BaseWebViewPresenter(context, sharedPreferences), SsoWebViewContract.Presenter {

    override fun getParametersMap(url: String?): Map<String, String> = emptyMap()

    override fun getWebViewClient(url: String, redirectUrl: String?): WebViewClient = object : WebViewClient() {

        /** The WebResourceRequest overload calls this one, so this catches the redirect on every API level. */
        @Suppress("OverridingDeprecatedMember", "DEPRECATION")
        override fun shouldOverrideUrlLoading(webView: WebView?, pageUrl: String?): Boolean {
            if (redirectUrl.isNullOrEmpty() || pageUrl?.startsWith(redirectUrl) != true) return false
            (view as? SsoWebViewContract.View)?.handleRedirectUrl(pageUrl)
            return true
        }

        override fun onPageStarted(webView: WebView?, pageUrl: String?, favicon: Bitmap?) {
            view?.showLoading()
        }

        override fun onPageFinished(webView: WebView?, pageUrl: String?) {
            view?.hideLoading()
        }
    }
}
