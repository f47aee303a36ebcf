package com.brilatix.miniappsdk.data.api.adapters

import models.Currency

import com.squareup.moshi.ToJson

class CurrencyAdapter {
    /**
     * Writes a Currency as its value alone instead of as an object.
     */
    @ToJson
    fun toJson(currency: Currency) = currency.value
}
