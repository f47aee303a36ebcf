/*
 * Declares the view, router and presenter contracts for a web screen whose presenter answers five
 * page requests: init, token, user, current building and building list.
 */
package com.brilatix.modules.webview.sdk.contract

import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.webview.contract.BaseWebViewContract

interface SdkWebViewContract {

    interface View : BaseWebViewContract.View

    interface Router : BaseRouter {

        fun openWebPage()
    }

    interface Presenter : BaseWebViewContract.Presenter {

        fun handleInit(appUuid: String)

        fun handleGetJwt()

        fun handleGetUser()

        fun handleGetCurrentBuilding()

        fun handleGetBuildings()
    }
}
