package com.brilatix.core.modules.webview.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import com.brilatix.core.modules.view.fragments.BaseToolbarFragment
import com.brilatix.core.modules.webview.contract.BaseWebViewContract
import com.brilatix.core.modules.webview.presenter.BaseWebViewPresenter

/**
 * A screen showing one web page: it loads [ARGUMENT_URL_TO_LOAD] (with the presenter's parameters)
 * once the view is bound, lets [customScriptAction] add its JavaScript interfaces first, and walks
 * back through the page history before leaving.
 */
abstract class BaseWebViewFragment :
    BaseToolbarFragment<BaseWebViewPresenter, BaseWebViewContract.View>(), BaseWebViewContract.View {

    /** Adds the JavaScript interfaces the page talks to, before it loads. */
    abstract fun customScriptAction()

    override fun getLocalizationKeys(): List<String> = emptyList()

    override fun setLocalization(texts: Map<String, String>) = Unit

    override fun showLoading() = showActivityProgress(true)

    override fun hideLoading() = showActivityProgress(false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString(ARGUMENT_URL_TO_LOAD)?.trim()
            ?.takeIf { it.isNotEmpty() && URLUtil.isValidUrl(it) }
            ?.let { loadWebPage(presenter.buildUrl(it), null) }
    }

    @SuppressLint("SetJavaScriptEnabled")
    open fun loadWebPage(url: String, redirectUrl: String?) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        presenter.getWebViewClient(url, redirectUrl)?.let { webView.webViewClient = it }
        presenter.getWebChromeClient()?.let { webView.webChromeClient = it }
        customScriptAction()
        webView.loadUrl(url)
    }

    override fun handleBackButtonClick(): Boolean {
        if (presenter.canGoBack()) {
            presenter.handleBackPressed()
            return true
        }
        return super.handleBackButtonClick()
    }

    companion object {
        const val ARGUMENT_URL_TO_LOAD = "BaseWebViewFragment.ARGUMENT_URL_TO_LOAD"
    }
}
