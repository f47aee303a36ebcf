package com.brilatix.app.data.amenities.entities

import amenitymodels.AmenityCategoryModel
import amenitymodels.AmenityModel
import attachablemodels.AttachableModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class AmenityCategory(
    @Json(name = "category_uuid")
    val uuid: String? = null,
    @Json(name = "category_name")
    val name: String? = null,
    @Json(name = "category_weight")
    val categoryWeight: Int? = null,
    @Json(name = "typename")
    val typename: String? = null,
    @Json(name = "amenities")
    val amenities: List<Amenity>? = null
) : Serializable {
    /**
     * A null amenities list maps to a null list, not an empty one. A non-null list keeps its size
     * and order, giving one AmenityModel per Amenity. The property typename becomes typeName.
     */
    fun toDomain(): AmenityCategoryModel {
        return AmenityCategoryModel(
            uuid = uuid,
            name = name,
            categoryWeight = categoryWeight,
            typeName = typename,
            amenities = amenities?.map { amenity ->
                AmenityModel(
                    uuid = amenity.uuid,
                    name = amenity.name,
                    description = amenity.description,
                    imageUrl = amenity.imageUrl,
                    amenityWeight = amenity.amenityWeight,
                    userRating = amenity.userRating,
                    ctaUrl = amenity.ctaUrl,
                    ctaLabel = amenity.ctaLabel,
                    attachableType = amenity.attachableType,
                    attachableId = amenity.attachableId,
                    imageAltText = amenity.imageAltText,
                    attachable = amenity.attachable?.let {
                        // This is built only when the amenity has an attachable; otherwise the
                        // model's attachable stays null.
                        AttachableModel(
                            uuid = it.uuid,
                            title = it.title,
                            name = it.name,
                            imageUrl = it.imageUrl,
                            startAt = it.startAt,
                            type = it.type,
                            description = it.description,
                            duration = it.duration,
                            subtitle = it.subtitle,
                            price = it.price,
                            endAt = it.endAt,
                            rsvpEnabled = it.rsvpEnabled,
                            status = it.status,
                            descriptionTitle = it.descriptionTitle,
                        )
                    }
                )
            }
        )
    }
}
