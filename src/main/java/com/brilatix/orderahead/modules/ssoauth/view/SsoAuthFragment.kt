/*
 * The fragment's view is a bare WebView with JavaScript enabled that loads the auth URL argument.
 * Its client checks every navigation request. A request whose URL starts with the success URL
 * argument ends the activity with RESULT_OK instead of being loaded.
 */
package com.brilatix.orderahead.modules.ssoauth.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/**
 * Signs the user in to the ordering provider in a web view: opens the "auth_url" argument and
 * closes with RESULT_OK once the provider redirects to the "success_auth_url" argument.
 */
class SsoAuthFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    val successUrl = arguments?.getString(SUCCESS_AUTH_URL)
                    // This is a prefix match, so query parameters after the success URL still
                    // count. A missing or empty success URL never matches.
                    if (!successUrl.isNullOrEmpty() && request.url.toString().startsWith(successUrl)) {
                        activity?.apply {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                        return true
                    }
                    // Returning false lets the WebView load every other URL itself.
                    return false
                }
            }
            // Without an auth URL the view stays blank.
            arguments?.getString(AUTH_URL)?.let { loadUrl(it) }
        }

    companion object {
        const val AUTH_URL = "auth_url"
        const val SUCCESS_AUTH_URL = "success_auth_url"
    }
}
