/*
 * OfferResponse wraps one offer payload, is parsed by a Moshi generated adapter and is
 * Serializable. toEntity turns it into OfferResponseEntity.
 */
package com.brilatix.app.data.homecontent.entities

import com.brilatix.entities.homecontent.OfferDataEntity
import com.brilatix.entities.homecontent.OfferResponseEntity
import com.squareup.moshi.JsonClass
import java.io.Serializable

/** The backend's answer for one offer. */
@JsonClass(generateAdapter = true)
data class OfferResponse(
    val data: OfferData? = null
) : Serializable {

    /**
     * A response without data maps to OfferResponseEntity(null) instead of failing.
     */
    fun toEntity() = OfferResponseEntity(
        data?.let {
            // Fields are copied by name. New OfferData fields need a line here or they never reach
            // the entity.
            OfferDataEntity(
                uuid = it.uuid,
                title = it.title,
                description = it.description,
                formattedAddress = it.formattedAddress,
                directions = it.directions,
                longitude = it.longitude,
                latitude = it.latitude,
                imageUrl = it.imageUrl,
                numClaims = it.numClaims,
                companyName = it.companyName,
                activeAt = it.activeAt,
                expiresAt = it.expiresAt,
                ctaLabel = it.ctaLabel,
                ctaUrl = it.ctaUrl
            )
        }
    )
}
