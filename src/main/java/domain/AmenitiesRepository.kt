package domain

import com.brilatix.app.data.amenities.entities.AmenityCategory
import kotlinx.coroutines.flow.Flow

/** The building's amenity categories, for coroutine callers. */
interface AmenitiesRepository {

    /** Page [page] of the categories whose name contains [query] (all when null); empty past the last page. */
    suspend fun loadPage(page: Int, query: String?): Flow<List<AmenityCategory>>

    fun searchAmenities(query: String?): Flow<List<AmenityCategory>>
}
