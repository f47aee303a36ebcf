/*
 * Holds one open-source project's credits as read from JSON and converts them into an
 * OpenSourceLicenseEntity.
 */
package com.brilatix.app.data.opensourcelicenses.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import licensemodels.LicenseModel
import com.brilatix.entities.opensourcelicense.OpenSourceLicenseEntity
import java.io.Serializable

/**
 * Every property defaults to null, so any key may be absent.
 */
@JsonClass(generateAdapter = true)
data class OpenSourceLicense(
        @Json(name = "project")
        val project: String? = null,
        @Json(name = "description")
        val description: String? = null,
        @Json(name = "version")
        val version: String? = null,
        @Json(name = "url")
        val url: String? = null,
        @Json(name = "developers")
        val developers: List<String>? = null,
        @Json(name = "year")
        val year: String? = null,
        @Json(name = "licenses")
        val licenses: List<OpenSourceLicenseData>? = null
): Serializable {

    /**
     * Copies the other fields unchanged and turns each license entry into a LicenseModel of name
     * and URL. A null licenses list stays null, and an empty one gives an empty list.
     */
    fun toLicenseModel(): OpenSourceLicenseEntity {
        val mapedLicenses = licenses?.map { LicenseModel(it.license, it.licenseUrl) }

        return OpenSourceLicenseEntity(
            project,
            description,
            version,
            url,
            developers,
            year,
            mapedLicenses
        )
    }
}
