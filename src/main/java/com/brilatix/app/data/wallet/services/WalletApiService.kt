/*
 * Retrofit endpoint that returns the current user's wallet once, or an error.
 */
package com.brilatix.app.data.wallet.services

import com.brilatix.app.data.wallet.entities.Wallet
import io.reactivex.Single
import retrofit2.http.GET

interface WalletApiService {

    @GET("api/users/me/wallet")
    fun getWallet(): Single<Wallet>
}
