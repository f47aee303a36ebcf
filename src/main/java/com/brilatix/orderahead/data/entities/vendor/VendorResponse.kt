/*
 * Wraps one optional Vendor found under the JSON key data, null when absent.
 */
package com.brilatix.orderahead.data.entities.vendor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class VendorResponse(
        @Json(name = "data")
        val vendor: Vendor? = null
) : Serializable
