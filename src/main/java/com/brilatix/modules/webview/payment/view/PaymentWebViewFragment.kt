/*
 * Fragment that hosts the payment web page. It builds its Dagger component on first use and
 * injects itself. It registers a JavaScript bridge so the page can hand over card data or report
 * errors. The back button moves through web history or closes the screen.
 */
package com.brilatix.modules.webview.payment.view

import android.os.Bundle
import android.webkit.WebView
import android.widget.Toast
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.webview.view.BaseWebViewFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.modules.webview.payment.contract.PaymentWebViewContract
import com.brilatix.modules.webview.payment.di.DaggerPaymentWebViewComponent
import com.brilatix.modules.webview.payment.di.PaymentWebViewComponent
import com.brilatix.modules.webview.payment.presenter.PaymentWebViewPresenter
import com.brilatix.modules.webview.payment.webinterface.PaymentWebAppInterface
import com.brilatix.utils.extensions.hasConnection
import kotlinx.android.synthetic.main.fragment_web_view.*

class PaymentWebViewFragment : BaseWebViewFragment(), PaymentWebViewContract.View {

    override val toolbarId
        get() = com.pikefour.R.id.toolbar

    // Lazy, so the component is built on first injection, once the fragment has an activity. It
    // requires the activity's application to be HqoApplication.
    private val component: PaymentWebViewComponent by lazy {
        DaggerPaymentWebViewComponent.factory().create((activity?.application as HqoApplication).component, this)
    }

    override fun getViewForBind(): PaymentWebViewContract.View = this

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun applyFonts() {
        fontsProvider.bodyBoldFont.applyToViews(web_view_toolbar_title)
    }

    override fun applyColors() {
        colorsProvider.defaultTextColor.setColorToViews(web_view_toolbar_title)
        setBackIconColorId(colorsProvider.defaultTextColor)
    }

    override val webView: WebView
        get() = web_view_host

    // Exposes the interface to page scripts under the global name "ReactNativeWebView", so the
    // page's calls break if this name changes. Cards go to the presenter to be saved, and errors
    // appear as a short toast.
    override fun customScriptAction() {
        web_view_host.addJavascriptInterface(
                PaymentWebAppInterface(
                        { (presenter as PaymentWebViewPresenter).savePaymentCard(it) },
                        { Toast.makeText(requireContext(), it?.message, Toast.LENGTH_SHORT).show() }),
                "ReactNativeWebView"
        )
    }

    // Navigates back in the web page only when there is history and a connection; otherwise it
    // finishes the activity. It always returns true, so the back press is consumed.
    override fun handleBackButtonClick(): Boolean {
        if ((presenter as PaymentWebViewPresenter).canGoBack() && requireContext().hasConnection()) {
            (presenter as PaymentWebViewPresenter).handleBackPressed()
        } else requireActivity().finish()
        return true
    }

    override val layoutId
        get() = R.layout.fragment_web_view

    // Called by the presenter after a card is saved, and ends the whole host activity.
    override fun close() {
        activity?.finish()
    }

    companion object {
        /**
         * The optional bundle becomes the fragment's arguments unchanged.
         */
        fun newInstance(arguments: Bundle? = null) = PaymentWebViewFragment()
                .apply { this.arguments = arguments }
    }
}
