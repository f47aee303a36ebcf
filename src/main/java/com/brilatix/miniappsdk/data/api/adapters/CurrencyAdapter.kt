/*
 * Serializes a FinCurrency as its value property when Moshi writes JSON.
 */
package com.brilatix.miniappsdk.data.api.adapters

import finance.FinCurrency

import com.squareup.moshi.ToJson

class CurrencyAdapter {
    @ToJson
    fun toJson(currency: FinCurrency) = currency.value
}
