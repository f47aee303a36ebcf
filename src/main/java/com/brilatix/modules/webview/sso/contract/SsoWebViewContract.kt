package com.brilatix.modules.webview.sso.contract

import com.brilatix.core.modules.webview.contract.BaseWebViewContract

interface SsoWebViewContract {

    interface View : BaseWebViewContract.View {
        /** Hands the redirect URL the provider's page ended on back to the screen that opened it. */
        fun handleRedirectUrl(url: String?)
    }

    interface Presenter : BaseWebViewContract.Presenter
}
