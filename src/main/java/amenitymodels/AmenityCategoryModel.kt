/*
 * Serializable amenity category holding its amenities list, with every field nullable.
 */
package amenitymodels

import java.io.Serializable

data class AmenityCategoryModel(
    val uuid: String?,
    val name: String?,
    val categoryWeight: Int?,
    val typeName: String?,
    val amenities: List<AmenityModel>?
) : Serializable
