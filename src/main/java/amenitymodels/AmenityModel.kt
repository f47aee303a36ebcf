/*
 * Serializable amenity with display, call-to-action and attachable data; every field is nullable,
 * including the attached model.
 */
package amenitymodels

import attachablemodels.AttachableModel
import java.io.Serializable

data class AmenityModel(
    val uuid: String?,
    val name: String?,
    val description: String?,
    val imageUrl: String?,
    val amenityWeight: Int?,
    val userRating: Int?,
    val ctaUrl: String?,
    val ctaLabel: String?,
    val attachableType: String?,
    val attachableId: Long?,
    val imageAltText: String?,
    val attachable: AttachableModel?
) : Serializable
