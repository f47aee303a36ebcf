/*
 * Holds claim counts, a claim status and a claimable flag read from JSON; every field is nullable
 * and defaults to null, and instances are Serializable.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import enums.ClaimStatus
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ClaimsDetails(
    @Json(name = "count")
    val count: Int? = null,

    @Json(name = "user_count")
    val userCount: Int? = null,

    @Json(name = "status")
    val status: ClaimStatus? = null,

    @Json(name = "is_claimable")
    val isClaimable: Boolean? = null
) : Serializable
