/*
 * Shows a web page in a WebView and hands a redirect URL back to the hosting activity. On view
 * creation it reads a trimmed URL and an optional redirect URL from the arguments. Only if the URL
 * is non-empty and valid does it configure the WebView and load it through loadWebPage. The
 * presenter, cast to SsoWebViewPresenter wherever it is used, supplies the WebView and Chrome
 * clients and handles back navigation. The View callback handleRedirectUrl sets an OK result
 * carrying the URL and finishes the activity.
 */
package com.brilatix.modules.webview.sso.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.webview.view.BaseWebViewFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.getOrFallback
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.modules.webview.sso.contract.SsoWebViewContract
import com.brilatix.modules.webview.sso.di.DaggerSsoWebViewComponent
import com.brilatix.modules.webview.sso.di.SsoWebViewComponent
import com.brilatix.modules.webview.sso.presenter.SsoWebViewPresenter
import com.brilatix.utils.extensions.hasConnection

class SsoWebViewFragment: BaseWebViewFragment(), SsoWebViewContract.View {

    companion object {
        const val ARGUMENT_URL_TO_LOAD = "SsoWebViewFragment.ARGUMENT_URL_TO_LOAD"
        const val ARGUMENT_REDIRECT_URL_TO_LOAD = "SsoWebViewFragment.ARGUMENT_REDIRECT_URL_TO_LOAD"

        fun newInstance(arguments: Bundle? = null): SsoWebViewFragment {
            val fragment = SsoWebViewFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Built lazily on first access, so injection needs the fragment attached to an activity whose
     * application is an HqoApplication; otherwise the cast throws.
     */
    private val component: SsoWebViewComponent by lazy {
        DaggerSsoWebViewComponent
            .factory()
            .create((activity?.application as HqoApplication).component, this)
    }

    override fun getViewForBind(): SsoWebViewContract.View = this

    override fun injectDependencies() {
        component.inject(this)
    }

    override val layoutId: Int
        get() = R.layout.fragment_web_view

    override val toolbarId: Int
        get() = com.pikefour.R.id.toolbar

    override fun applyFonts() {
        fontsProvider.bodyBoldFont.applyToViews(requireView().findViewById<TextView>(R.id.web_view_toolbar_title))
    }

    override fun applyColors() {
        colorsProvider.defaultTextColor.setColorToViews(requireView().findViewById<TextView>(R.id.web_view_toolbar_title))
        setBackIconColorId(colorsProvider.defaultTextColor)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A missing URL falls back to an empty string, and surrounding spaces are trimmed so a URL
        // with stray spaces can still pass URLUtil.isValidUrl; an empty or invalid URL leaves the
        // page unloaded.
        arguments?.getOrFallback(ARGUMENT_URL_TO_LOAD, "")?.trim()?.run {
            if (isNotEmpty() && URLUtil.isValidUrl(this)) {
                loadWebPage(this, arguments?.getString(ARGUMENT_REDIRECT_URL_TO_LOAD))
            }
        }
    }

    override val webView: WebView
        get() = requireView().findViewById(R.id.web_view_host)

    override fun loadWebPage(url: String, redirectUrl: String?) {
        // All settings and clients are applied before loadUrl, so the first page load already uses
        // them.
        webView.settings.javaScriptEnabled = true
        webView.settings.setSupportZoom(true)
        webView.settings.domStorageEnabled = true
        webView.settings.displayZoomControls = false
        webView.settings.builtInZoomControls = true
        webView.settings.allowContentAccess = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.setSupportMultipleWindows(true)

        (presenter as SsoWebViewPresenter).getWebViewClient(url, redirectUrl)?.run {
            webView.webViewClient = this
        }

        (presenter as SsoWebViewPresenter).getWebChromeClient()?.run {
            webView.webChromeClient = this
        }

        // Replaces the WebView's default user agent with this fixed string.
        webView.settings.userAgentString =
            "Mozilla/5.0 (Linux; Android 10; wv) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/88.0.4324.181 Mobile Safari/537.36"

        webView.loadUrl(url)
    }

    /**
     * Always returns true: when the presenter cannot go back or the device is offline, the
     * activity is finished instead.
     */
    override fun handleBackButtonClick(): Boolean {
        return if ((presenter as SsoWebViewPresenter).canGoBack() && requireContext().hasConnection()) {
            (presenter as SsoWebViewPresenter).handleBackPressed()
            true
        } else {
            requireActivity().finish()
            true
        }
    }

    override fun handleRedirectUrl(url: String?) {
        requireActivity().apply {
            // The URL may be null; the extra is still put under full_redirect_url.
            setResult(Activity.RESULT_OK, Intent().also {
                it.putExtra("full_redirect_url", url)
            })
            finish()
        }
    }

    override fun customScriptAction() {

    }
}
