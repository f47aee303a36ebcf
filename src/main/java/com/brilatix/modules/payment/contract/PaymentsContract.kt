/*
 * The payments screen's contract. The presenter loads, adds and deletes payments and sets the
 * default one. The view gets the list with its default id, and is told of each selection and
 * deletion. The router opens the add-card page from a url, a title and a script.
 */
package com.brilatix.modules.payment.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.payment.PaymentCardEntity

interface PaymentsContract {

    interface View : BaseView {

        fun setPayments(payments: List<PaymentCardEntity>?, defaultPaymentId: Long)

        fun onPaymentSelected(paymentId: Long)

        fun onPaymentDeleted(it: Long)
    }

    interface Presenter : BasePresenter {

        fun addNewPayment()

        fun deletePayment(id: Long)

        fun loadPayments()

        fun setDefaultPayment(id: Long)
    }

    interface Router : BaseRouter {

        fun addNewPayment(url: String, title: String, script: String)
    }
}
