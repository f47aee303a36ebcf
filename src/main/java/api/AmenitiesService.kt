package api

import com.brilatix.app.data.amenities.entities.AmenityCategory
import retrofit2.http.GET

interface AmenitiesService {

    /** The amenity categories of the current building (HqO-Building-UUID header), sorted by name. */
    @GET("api/amenities")
    suspend fun getAmenities(): List<AmenityCategory>
}
