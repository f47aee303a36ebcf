/*
 * Opens the add-card web page in its own activity, started from the fragment's host activity. The
 * url goes under the base web view's key, and the title and script under the activity's own keys.
 */
package com.brilatix.modules.payment.router

import androidx.core.os.bundleOf
import com.brilatix.core.modules.webview.view.BaseWebViewFragment
import com.brilatix.modules.payment.contract.PaymentsContract
import com.brilatix.modules.payment.view.PaymentsFragment
import com.brilatix.modules.webview.payment.view.PaymentWebViewActivity
import javax.inject.Inject

class PaymentsRouter @Inject constructor(
    private val fragment: PaymentsFragment
) : PaymentsContract.Router {

    override fun addNewPayment(url: String, title: String, script: String) {
        PaymentWebViewActivity.navigate(
            fragment.activity,
            bundleOf(
                BaseWebViewFragment.ARGUMENT_URL_TO_LOAD to url,
                PaymentWebViewActivity.ARGUMENT_TITLE to title,
                PaymentWebViewActivity.ARGUMENT_SCRIPT to script
            )
        )
    }
}
