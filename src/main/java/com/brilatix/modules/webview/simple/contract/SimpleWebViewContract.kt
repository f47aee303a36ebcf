/*
 * Names the simple web view screen's view and presenter types, which add nothing to the base
 * contract.
 */
package com.brilatix.modules.webview.simple.contract

import com.brilatix.core.modules.webview.contract.BaseWebViewContract

interface SimpleWebViewContract {

    interface View : BaseWebViewContract.View

    interface Presenter : BaseWebViewContract.Presenter
}
