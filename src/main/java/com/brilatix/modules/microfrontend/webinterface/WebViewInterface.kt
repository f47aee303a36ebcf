package com.brilatix.modules.microfrontend.webinterface

import android.webkit.JavascriptInterface

/** The page's "ReactNativeWebView" bridge: each message tells that its navigation state changed. */
class WebViewInterface(private val onNavigationStateChanged: () -> Unit) {

    @JavascriptInterface
    fun postMessage(message: String?) {
        onNavigationStateChanged()
    }
}
