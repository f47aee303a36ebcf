package com.brilatix.entities.opensourcelicense

import licensemodels.LicenseModel
import java.io.Serializable

/** An open-source project the app uses, with its version and licences. */
data class OpenSourceLicenseEntity(
    val project: String?,
    val description: String?,
    val version: String?,
    val url: String?,
    val developers: List<String>?,
    val year: String?,
    val licenses: List<LicenseModel>?
) : Serializable
