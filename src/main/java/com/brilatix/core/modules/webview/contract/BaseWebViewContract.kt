package com.brilatix.core.modules.webview.contract

import android.webkit.WebView
import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.view.BaseView

/** What every web page screen shares: a [View] that holds the WebView and a [Presenter] that drives it. */
interface BaseWebViewContract {

    interface View : BaseView {
        val webView: WebView
    }

    interface Presenter : BasePresenter {
        fun canGoBack(): Boolean

        fun handleBackPressed()
    }
}
