/*
 * Shows a web app in a WebView with an optional back and forward footer. onViewCreated sets the
 * toolbar title from the arguments and passes a trimmed, valid url_to_load to the presenter, which
 * later calls loadWebPage with the extended address. loadWebPage configures the WebView, installs
 * the presenter's clients and exposes a JavaScript bridge whose callback runs
 * updateNavigationState. That keeps the footer buttons in step with the WebView history. The
 * footer starts with both buttons disabled and is hidden entirely when is_navigation_enabled is
 * false.
 */
package com.brilatix.modules.microfrontend.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseToolbarFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.getOrFallback
import com.brilatix.core.utils.extensions.runOnMainThread
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.modules.microfrontend.contract.MicroFrontendContract
import com.brilatix.modules.microfrontend.di.DaggerMicroFrontendComponent
import com.brilatix.modules.microfrontend.di.MicroFrontendComponent
import com.brilatix.modules.microfrontend.presenter.MicroFrontendPresenter
import com.brilatix.modules.microfrontend.webinterface.WebViewInterface

class MicroFrontendFragment : BaseToolbarFragment<MicroFrontendPresenter, MicroFrontendContract.View>(),
    MicroFrontendContract.View {

    /**
     * Built on first use from the application-wide component, so the host activity's application
     * must be HqoApplication for the cast to succeed. injectDependencies is what triggers the
     * build.
     */
    private val component: MicroFrontendComponent by lazy {
        DaggerMicroFrontendComponent.factory().create(
            (activity?.application as HqoApplication).component,
            this
        )
    }

    override fun injectDependencies() {
        component.inject(this)
    }

    /**
     * Defaults to true both when the flag is absent and when the fragment has no arguments at all.
     */
    private val isNavigationEnabled: Boolean
        get() = arguments?.getBoolean("is_navigation_enabled", true) ?: true

    override val layoutId: Int = R.layout.fragment_micro_frontend

    override fun setLocalization(texts: Map<String, String>) {}

    override fun getLocalizationKeys(): List<String> = emptyList()

    override fun getViewForBind(): MicroFrontendContract.View = this

    override val toolbarId: Int = com.pikefour.R.id.toolbar

    override fun getBackIconResId(): Int = R.drawable.ic_close_black

    /**
     * Settings and clients are applied again on every call. The presenter creates new client
     * objects each time, and those clients report loading and offline errors to the bound view.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun loadWebPage(url: String) {
        requireView().findViewById<WebView>(R.id.web_view_host).apply {
            settings.javaScriptEnabled = true
            settings.setSupportZoom(true)
            settings.domStorageEnabled = true
            settings.displayZoomControls = false
            settings.builtInZoomControls = true
            settings.allowContentAccess = true
            settings.allowFileAccess = true
            webViewClient = presenter.getWebViewClient()
            webChromeClient = presenter.getWebChromeClient()
            settings.userAgentString = USER_AGENT

            // The bridge is registered before loadUrl because injected objects only become visible
            // to JavaScript on the next page load. The page calls it under the name
            // ReactNativeWebView to report navigation changes.
            addJavascriptInterface(WebViewInterface { updateNavigationState() }, JAVASCRIPT_INTERFACE)

            loadUrl(url)
        }
    }

    override fun updateNavigationState() {
        // Bridge callbacks arrive off the main thread, so the view access is posted to the main
        // thread. The nullable lookups let a layout without one of the buttons simply skip that
        // button.
        runOnMainThread {

            requireView().findViewById<WebView?>(R.id.web_view_host)?.let { webView ->
                requireView().findViewById<ImageButton?>(R.id.back_button)?.let { backButton ->
                    backButton.isEnabled = webView.canGoBack()
                }

                requireView().findViewById<ImageButton?>(R.id.forward_button)?.let { forwardButton ->
                    forwardButton.isEnabled = webView.canGoForward()
                }
            }
        }
    }

    /**
     * Back and forward act on the WebView's own history. The button state is refreshed only when
     * the page reports through the bridge.
     */
    override fun goBack() = requireView().findViewById<WebView>(R.id.web_view_host).goBack()

    override fun goForward() = requireView().findViewById<WebView>(R.id.web_view_host).goForward()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView()
            .findViewById<TextView>(R.id.web_view_toolbar_title)
            .text = arguments?.getOrFallback("toolbar_title", "")

        // A missing, blank or unrecognised URL leaves the WebView unloaded. URLUtil.isValidUrl
        // only checks the address for a known scheme prefix.
        arguments?.getOrFallback("url_to_load", "")?.trim()?.let { webUrl ->
            if (webUrl.isNotEmpty() && URLUtil.isValidUrl(webUrl)) presenter.handleUrl(urlString = webUrl)
        }

        if (isNavigationEnabled) {
            setNavigation()
        } else {
            requireView().findViewById<Group>(R.id.footer_group).setVisible(false)
        }
    }

    override fun applyFonts() {
        val bodyBoldFont = fontsProvider.getBodyBoldFont()
        bodyBoldFont.applyToViews(requireView().findViewById<TextView>(R.id.web_view_toolbar_title))
    }

    override fun applyColors() {
        val defaultTextColor = colorsProvider.getDefaultTextColor()
        defaultTextColor.setColorToViews(requireView().findViewById<TextView>(R.id.web_view_toolbar_title))
        // The back icon gets the same default text color as the title.
        setBackIconColorId(colorsProvider.getDefaultTextColor())
    }

    /**
     * Both buttons start disabled, and the first bridge report enables them according to canGoBack
     * and canGoForward.
     */
    private fun setNavigation() {
        requireView().findViewById<ImageButton>(R.id.back_button).isEnabled = false
        requireView().findViewById<ImageButton>(R.id.forward_button).isEnabled = false

        requireView()
            .findViewById<ImageButton>(R.id.back_button)
            .setOnClickListener() { goBack() }

        requireView()
            .findViewById<ImageButton>(R.id.forward_button)
            .setOnClickListener() { goForward() }
    }

    override fun showLoading() {
        showActivityProgress(true)
    }

    override fun hideLoading() {
        showActivityProgress(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // The toolbar home action finishes the whole host activity instead of stepping back
            // through the web history.
            android.R.id.home -> {
                requireActivity().finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    companion object {
        const val USER_AGENT = "Mozilla/5.0"

        const val JAVASCRIPT_INTERFACE = "ReactNativeWebView"

        /**
         * The arguments may carry toolbar_title, url_to_load and is_navigation_enabled. Null
         * arguments give an empty title, no page and a visible footer.
         */
        fun newInstance(arguments: Bundle? = null) = MicroFrontendFragment().apply { this.arguments = arguments }
    }
}
