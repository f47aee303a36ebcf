/*
 * One license entry with an optional name and URL, read from the license and license_url keys.
 */
package com.brilatix.app.data.opensourcelicenses.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class OpenSourceLicenseData(
        @Json(name = "license")
        val license: String? = null,
        @Json(name = "license_url")
        val licenseUrl: String? = null
): Serializable
