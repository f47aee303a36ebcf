/*
 * Retrofit contract for the signed-in user's payment cards. It lists them, adds one from a
 * CardRequest and returns the stored card, and deletes one by id with no response body expected.
 */
package com.brilatix.app.data.payments.services

import com.brilatix.app.data.payments.entities.PaymentCard
import io.reactivex.Completable
import io.reactivex.Single
import payments.CardRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PaymentsApiService {

    @GET("api/users/me/payment-cards")
    fun getPaymentCards(): Single<List<PaymentCard>>

    @POST("api/users/me/payment-cards")
    fun addPaymentCard(@Body card: CardRequest): Single<PaymentCard>

    @DELETE("api/users/me/payment-cards/{id}")
    fun deletePaymentCard(@Path("id") id: Long): Completable
}
