package com.brilatix.services

import com.brilatix.entities.payment.PaymentCardEntity
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import payments.CardRequest

interface PaymentsRepository {

    /** The cached cards first (when there are any), then the backend's. */
    fun getPaymentCards(): Observable<List<PaymentCardEntity>>

    /** The card picked as default, else the user's first card; [NO_PAYMENT_ID] without cards. */
    fun getDefaultPaymentId(): Single<Long>

    fun updateDefaultPaymentId(id: Long): Completable

    fun deletePaymentCard(id: Long): Completable

    fun addPaymentCard(card: CardRequest): Completable

    companion object {
        const val NO_PAYMENT_ID = -1L
    }
}
