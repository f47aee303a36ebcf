/*
 * Top level of the update-blocker JSON: a Serializable holder whose data field is null when absent
 * and carries the whitelabel list.
 */
package com.brilatix.app.data.updateblocker.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UpdateBlockerData(
    @Json(name = "data") val data: UpdateBlockerWhitelabels? = null,
) : Serializable
