/*
 * Extends the base web-view contract: the view can close, and the presenter saves a
 * PaymentCardScript.
 */
package com.brilatix.modules.webview.payment.contract

import com.brilatix.app.data.payments.entities.PaymentCardScript
import com.brilatix.core.modules.webview.contract.BaseWebViewContract

interface PaymentWebViewContract {

    interface View : BaseWebViewContract.View {

        fun close()
    }

    interface Presenter : BaseWebViewContract.Presenter {

        fun savePaymentCard(card: PaymentCardScript)
    }
}
