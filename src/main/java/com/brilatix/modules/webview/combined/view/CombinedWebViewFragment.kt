/*
 * Fills the base web-view fragment's hooks (layout, toolbar, web view, fonts and colors) and loads
 * a page only once the view exists. The page address comes from the arguments and passes through
 * the presenter's buildUrl before loadWebPage. The component is built lazily on injection and
 * binds this fragment.
 */
package com.brilatix.modules.webview.combined.view

import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.TextView
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.webview.contract.BaseWebViewContract
import com.brilatix.core.modules.webview.view.BaseWebViewFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.getOrFallback
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.modules.webview.combined.di.CombinedWebViewComponent
import com.brilatix.modules.webview.combined.di.DaggerCombinedWebViewComponent

/** A building's web module: the page at `url_to_load`, with the app's parameters, under `toolbar_title`. */
class CombinedWebViewFragment : BaseWebViewFragment() {

    private val component: CombinedWebViewComponent by lazy {
        // Needs the fragment attached to an activity of an HqoApplication, since the cast fails
        // otherwise.
        DaggerCombinedWebViewComponent.factory().create((activity?.application as HqoApplication).component, this)
    }

    override val layoutId: Int
        get() = R.layout.fragment_web_view

    override val toolbarId: Int
        get() = R.id.toolbar

    /**
     * Looked up on every access, so it is only usable while the view exists.
     */
    override val webView: WebView
        get() = requireView().findViewById(R.id.web_view_host)

    override fun getViewForBind(): BaseWebViewContract.View = this

    override fun injectDependencies() = component.inject(this)

    /**
     * This screen runs no extra script.
     */
    override fun customScriptAction() = Unit

    override fun applyFonts() {
        fontsProvider.bodyBoldFont.applyToViews(requireView().findViewById<TextView>(R.id.web_view_toolbar_title))
    }

    override fun applyColors() {
        colorsProvider.defaultTextColor.setColorToViews(requireView().findViewById<TextView>(R.id.web_view_toolbar_title))
        // The back icon takes the same text color as the title.
        setBackIconColorId(colorsProvider.defaultTextColor)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing title leaves the toolbar title empty.
        view.findViewById<TextView>(R.id.web_view_toolbar_title).text = arguments?.getString(TOOLBAR_TITLE).orEmpty()
        arguments?.getOrFallback(URL_TO_LOAD, "")?.trim()
            ?.takeIf { it.isNotEmpty() && URLUtil.isValidUrl(it) }
            ?.let { loadWebPage(presenter.buildUrl(it), null) }
    }

    private companion object {
        /**
         * Same strings as the keys ViewAllModulesRouter puts in its bundle.
         */
        const val URL_TO_LOAD = "url_to_load"
        const val TOOLBAR_TITLE = "toolbar_title"
    }
}
