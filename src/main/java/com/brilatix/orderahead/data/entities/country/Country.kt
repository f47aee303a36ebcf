/*
 * Holds a country's optional id, name, code and currency type as read from JSON; every field
 * defaults to null.
 */
package com.brilatix.orderahead.data.entities.country

import java.io.Serializable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Country(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "code") val code: String? = null,
    @Json(name = "currency_type") val currencyType: String? = null
) : Serializable
