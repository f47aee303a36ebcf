/*
 * Contract of the web micro-frontend screen: the view drives the WebView (loading a page and
 * moving back or forward), the presenter supplies the WebView's clients and URL handling, and the
 * router opens the system pickers that the page's file inputs need.
 */
package com.brilatix.modules.microfrontend.contract

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView

interface MicroFrontendContract {

    interface View : BaseView {
        fun loadWebPage(url: String)
        fun updateNavigationState()
        fun goBack()
        fun goForward()
    }

    interface Presenter : BasePresenter {
        fun getWebChromeClient(): WebChromeClient
        fun getWebViewClient(): WebViewClient
        fun handleUrl(urlString: String)
    }

    interface Router : BaseRouter {
        /**
         * filePathCallback is answered with the chosen files; mimeType limits what the picker
         * offers.
         */
        fun openFileChooser(filePathCallback: ValueCallback<Array<Uri>>?, mimeType: String)
        fun openMultipleFilesChooser(filePathCallback: ValueCallback<Array<Uri>>?, mimeType: String)
    }
}
