/*
 * Hosts a web page in a fragment and connects its JavaScript to SdkWebViewPresenter. In
 * customScriptAction, a SdkWebAppInterface built from six callbacks is added to the WebView under
 * the name Android. Five of those callbacks call presenter handlers, which write their answers
 * back into the page; the sixth runs back handling. Init and token requests are posted to the
 * WebView's thread and served only when the shown page has the same scheme and authority as the
 * URL the screen was opened with. Dependencies come from a Dagger component built lazily from the
 * application component.
 */
package com.brilatix.modules.webview.sdk.view

import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.webview.view.BaseWebViewFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.modules.webview.sdk.contract.SdkWebViewContract
import com.brilatix.modules.webview.sdk.di.DaggerSdkWebViewComponent
import com.brilatix.modules.webview.sdk.di.SdkWebViewComponent
import com.brilatix.modules.webview.sdk.presenter.SdkWebViewPresenter
import com.brilatix.modules.webview.sdk.webinterface.SdkWebAppInterface
import com.brilatix.utils.extensions.hasConnection
import kotlinx.android.synthetic.main.fragment_web_view.*

class SdkWebViewFragment : BaseWebViewFragment(), SdkWebViewContract.View {

    companion object {

        /**
         * The name under which the bridge object is visible to the page's JavaScript.
         */
        const val ANDROID_JAVASCRIPT_INTERFACE = "Android"

        /**
         * A null Bundle leaves no URL argument, so isOpenedOrigin compares against an empty Uri
         * with no scheme or authority.
         */
        fun newInstance(arguments: Bundle? = null) =
            SdkWebViewFragment().apply {
                setArguments(arguments)
            }
    }

    // Built on first use, which needs the fragment attached because activity is read and cast to
    // HqoApplication; the fragment itself is passed to the factory.
    private val component: SdkWebViewComponent by lazy {
        DaggerSdkWebViewComponent.factory().create(
            (activity?.application as HqoApplication).component,
            this
        )
    }

    override fun injectDependencies() = component.inject(this)

    override val layoutId: Int
        get() = R.layout.fragment_web_view

    override fun getViewForBind(): SdkWebViewContract.View = this

    override val webView: WebView
        get() = web_view_host

    override val toolbarId: Int
        get() = com.pikefour.R.id.toolbar

    override fun applyFonts() {
        fontsProvider.bodyBoldFont.applyToViews(
            web_view_toolbar_title
        )
    }

    override fun applyColors() {
        colorsProvider.defaultTextColor.setColorToViews(
            web_view_toolbar_title
        )
        setBackIconColorId(colorsProvider.defaultTextColor)
    }

    // Methods of a JavaScript interface are called on a WebView background thread, so the init,
    // token and back callbacks post to the WebView's UI thread before they touch the fragment.
    override fun customScriptAction() {

        web_view_host.addJavascriptInterface(
            SdkWebAppInterface(
                { appId ->
                    web_view_host.post { if (isOpenedOrigin()) (presenter as SdkWebViewPresenter).handleInit(appId) }
                },
                {
                    // The origin is checked when the posted block runs, using the page URL at that
                    // moment.
                    web_view_host.post { if (isOpenedOrigin()) (presenter as SdkWebViewPresenter).handleGetJwt() }
                },
                {
                    (presenter as SdkWebViewPresenter).handleGetUser()
                },
                {
                    (presenter as SdkWebViewPresenter).handleGetCurrentBuilding()
                },
                {
                    (presenter as SdkWebViewPresenter).handleGetBuildings()
                },
                {
                    // The page's back request goes through the same handling as the fragment's own
                    // back action.
                    web_view_host.post { handleBackButtonClick() }
                }
            ),
            ANDROID_JAVASCRIPT_INTERFACE
        )
    }

    /** Whether the page shown is on the origin this screen was opened with: only it gets the user's token. */
    private fun isOpenedOrigin(): Boolean {
        // The argument is trimmed before parsing; a missing argument becomes an empty string.
        val opened = Uri.parse(arguments?.getString(ARGUMENT_URL_TO_LOAD)?.trim().orEmpty())
        // WebView.url is null before any page has loaded.
        val shown = Uri.parse(web_view_host.url.orEmpty())
        return shown.scheme == opened.scheme && shown.authority == opened.authority
    }

    override fun handleBackButtonClick(): Boolean {
        // The page steps back in its history only when it has history and there is a connection.
        if ((presenter as SdkWebViewPresenter).canGoBack() && requireContext().hasConnection()) {
            (presenter as SdkWebViewPresenter).handleBackPressed()
        } else {
            // In every other case, including offline with history, the whole activity is finished,
            // not just this fragment.
            requireActivity().finish()
        }

        // Reports the back action as handled in both branches.
        return true
    }
}
