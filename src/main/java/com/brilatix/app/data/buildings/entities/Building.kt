/*
 * Holds one building as read from JSON and converts it to the core BuildingEntity. Each field has
 * a default, so Moshi uses "" or false when a key is absent, while a key sent as null yields null.
 * entity then copies every field across unchanged.
 */
package com.brilatix.app.data.buildings.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.brilatix.core.entities.building.BuildingEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import content.SecondaryContentEntity
import java.io.Serializable

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class Building(
    @Json(name = "address")
    val address: String? = "",
    @Json(name = "allows_guest_signup")
    val allowsGuestSignUp: Boolean? = false,
    @Json(name = "asset_uuid")
    val assetUuid: String? = "",
    @Json(name = "currency_type")
    val currencyType: String? = "",
    @Json(name = "description")
    val description: String? = "",
    @Json(name = "display_name")
    val displayName: String? = "",
    @Json(name = "hero_image_url")
    val heroImageUrl: String? = "",
    @Json(name = "image_url")
    val imageUrl: String? = "",
    @Json(name = "locale")
    val locale: String? = "",
    @Json(name = "name")
    val name: String? = "",
    @Json(name = "portfolio_company_uuid")
    val portfolioCompanyUuid: String? = "",
    @Json(name = "portfolio_uuid")
    val portfolioUuid: String? = "",
    @Json(name = "route")
    val route: String? = "",
    @Json(name = "secondary_content")
    val secondaryContent: SecondaryContent? = null,
    @Json(name = "street_number")
    val streetNumber: String? = "",
    @Json(name = "timezone")
    val timezone: String? = "",
    @Json(name = "url")
    val url: String? = "",
    @Json(name = "uuid")
    val uuid: String? = ""
) : Serializable {
    /**
     * This getter has no backing field, so each read builds a new BuildingEntity from the current
     * values.
     */
    val entity: BuildingEntity
    	get() = BuildingEntity(
			address = address,
			allowsGuestSignUp = allowsGuestSignUp,
			assetUuid = assetUuid,
			currencyType = currencyType,
			description = description,
			displayName = displayName,
			heroImageUrl = heroImageUrl,
			imageUrl = imageUrl,
			locale = locale,
			name = name,
			portfolioCompanyUuid = portfolioCompanyUuid,
			portfolioUuid = portfolioUuid,
			route = route,
			secondaryContent = secondaryContent?.let {
				// These values are passed by position, so reordering SecondaryContentEntity's
				// parameters could silently mix image URL, name and uuid. A null secondaryContent
				// maps to null.
				SecondaryContentEntity(it.imageUrl, it.name, it.uuid)
			},
			streetNumber = streetNumber,
			timezone = timezone,
			url = url,
			uuid = uuid
		)
}
