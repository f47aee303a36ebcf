/*
 * Caches amenity categories in Room. insert replaces the whole table atomically. getAmenities
 * reads it back 20 rows at a time, filtered by an optional name search and mapped to
 * AmenityCategory.
 */
package db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.brilatix.app.data.amenities.database.entities.AmenityCategoryDb
import com.brilatix.app.data.amenities.entities.AmenityCategory
import query.AmenitiesQuery

/** The cached amenity categories, read a page at a time. */
@Dao
abstract class AmenityDao {

    /**
     * A null search matches every row; otherwise name must contain it, and SQLite's LIKE ignores
     * ASCII case.
     */
    @Query(
        "SELECT * FROM amenity_categories WHERE :search IS NULL OR name LIKE '%' || :search || '%' " +
            "ORDER BY position LIMIT :limit OFFSET :offset"
    )
    abstract suspend fun getCategories(search: String?, offset: Int, limit: Int): List<AmenityCategoryDb>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertCategories(categories: List<AmenityCategoryDb>)

    @Query("DELETE FROM amenity_categories")
    abstract suspend fun clear()

    /**
     * query.offset is the number of rows to skip: offset 40 returns the 41st to 60th rows by
     * position.
     */
    suspend fun getAmenities(query: AmenitiesQuery): List<AmenityCategory> =
        getCategories(query.query, query.offset, PAGE_SIZE).map {
            AmenityCategory(it.uuid, it.name, it.categoryWeight, it.typename, it.amenities)
        }

    /** Replaces the cache with [categories], in their order. */
    @Transaction
    open suspend fun insert(categories: List<AmenityCategory>) {
        // Clearing first drops categories missing from the new list; each one is then written with
        // its list index.
        clear()
        insertCategories(categories.mapIndexed { index, category ->
            AmenityCategoryDb(index, category.uuid, category.name, category.categoryWeight, category.typename, category.amenities)
        })
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
