/*
 * Moshi model of the wallet payload. WalletRepositoryImpl also stores it and reads it back with
 * Gson.
 */
package com.brilatix.app.data.wallet.entities

import com.brilatix.entities.wallet.WalletDataEntity
import com.squareup.moshi.Json

data class WalletData(
    @Json(name = "point_balance") val pointBalance: Int? = 0,
    @Json(name = "currency_type") val currencyType: String? = ""
) {
    /**
     * Copies both fields unchanged into the domain entity, nulls included.
     */
    fun toEntity() = WalletDataEntity(pointBalance, currencyType)
}
