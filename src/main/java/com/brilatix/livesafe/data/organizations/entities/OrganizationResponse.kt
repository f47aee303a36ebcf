/*
 * Unwraps the JSON "data" field into an optional organization.
 */
package com.brilatix.livesafe.data.organizations.entities

import com.squareup.moshi.Json
import java.io.Serializable

data class OrganizationResponse(@Json(name = "data") val organization: Organization? = null) : Serializable
