/*
 * Moshi model of the wallet response, whose payload sits under data.
 */
package com.brilatix.app.data.wallet.entities

import com.squareup.moshi.Json

data class Wallet(
    @Json(name = "data") val data: WalletData? = null
)
