/*
 * Holds a license's name and its link, either of which may be null.
 */
package licensemodels

import java.io.Serializable

data class LicenseModel(
    val license: String?,
    val licenseUrl: String?
) : Serializable
