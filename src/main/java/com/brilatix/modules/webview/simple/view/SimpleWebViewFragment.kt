/*
 * Shows a web view screen whose toolbar title comes from the fragment arguments, with the
 * presenter supplied through a Dagger component. The component is built lazily from the
 * application-wide component on the first injection. The web view, the toolbar and the layout are
 * plain resource lookups for BaseWebViewFragment. The back button steps back through the page
 * history only when that is possible and the device is online; otherwise it closes the activity.
 */
package com.brilatix.modules.webview.simple.view

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.webview.view.BaseWebViewFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.getOrFallback
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.modules.webview.simple.contract.SimpleWebViewContract
import com.brilatix.modules.webview.simple.di.DaggerSimpleWebViewComponent
import com.brilatix.modules.webview.simple.di.SimpleWebViewComponent
import com.brilatix.utils.extensions.hasConnection

class SimpleWebViewFragment : BaseWebViewFragment(), SimpleWebViewContract.View {

    override fun getViewForBind(): SimpleWebViewContract.View = this

    override fun customScriptAction() {
        // do nothing since no JS interface is added
    }

    /**
     * Looked up on each access through requireView, so it is only usable while the fragment's view
     * exists.
     */
    override val webView: WebView
        get() = requireView().findViewById(R.id.web_view_host)

    /**
     * The toolbar id comes from a different module's R class than the other ids.
     */
    override val toolbarId: Int
        get() = com.pikefour.R.id.toolbar

    override val layoutId: Int
        get() = R.layout.fragment_web_view

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun applyFonts() {
        // The toolbar title gets the bold body font.
        fontsProvider.bodyBoldFont.applyToViews(requireView().findViewById(R.id.web_view_toolbar_title))
    }

    override fun applyColors() {
        // The title and the back icon share the default text color, so they match.
        colorsProvider.defaultTextColor.setColorToViews(requireView().findViewById(R.id.web_view_toolbar_title))
        setBackIconColorId(colorsProvider.defaultTextColor)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to an empty title when the argument is missing. With no arguments Bundle at
        // all, the text is set to null, which also shows nothing.
        view.findViewById<TextView>(R.id.web_view_toolbar_title)?.text = arguments?.getOrFallback(ARGUMENT_TOOLBAR_TITLE, "")
    }

    /**
     * Going back offline would only load the error page again, so the activity finishes instead.
     * The method always returns true, so the back event is always consumed here.
     */
    override fun handleBackButtonClick(): Boolean {
        if (presenter.canGoBack() && requireContext().hasConnection()) {
            presenter.handleBackPressed()
        } else {
            requireActivity().finish()
        }

        return true
    }

    companion object {
        const val ARGUMENT_TOOLBAR_TITLE = "com.brilatix.modules.webview.simple.SimpleWebViewFragment.ARGUMENT_TOOLBAR_TITLE"

        /**
         * Passing no Bundle gives a fragment with an empty toolbar title.
         */
        fun newInstance(arguments: Bundle? = null): SimpleWebViewFragment {
            return SimpleWebViewFragment().apply {
                this.arguments = arguments
            }
        }
    }

    /**
     * Built on first use in injectDependencies. It needs the fragment to be attached to an
     * activity whose application is HqoApplication, and the cast throws otherwise.
     */
    private val component: SimpleWebViewComponent by lazy {
        DaggerSimpleWebViewComponent
                .factory()
                .create((activity?.application as HqoApplication).component, this@SimpleWebViewFragment)
    }
}
