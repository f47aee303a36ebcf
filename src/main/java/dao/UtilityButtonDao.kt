/*
 * Caches each building's utility buttons, read back in position order, and swaps a building's
 * whole set in one transaction.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import entity.UtilityButtonEntity

@Dao
interface UtilityButtonDao {

    @Query("SELECT * FROM utility_buttons WHERE buildingUuid = :buildingUuid ORDER BY position")
    fun getUtilityButtons(buildingUuid: String): List<UtilityButtonEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUtilityButtons(buttons: List<UtilityButtonEntity>)

    @Query("DELETE FROM utility_buttons WHERE buildingUuid = :buildingUuid")
    fun deleteUtilityButtons(buildingUuid: String)

    /**
     * Delete runs before insert, so buttons the new list lacks are gone. The transaction keeps
     * readers from seeing the empty state in between.
     */
    @Transaction
    fun replaceUtilityButtons(buildingUuid: String, buttons: List<UtilityButtonEntity>) {
        deleteUtilityButtons(buildingUuid)
        insertUtilityButtons(buttons)
    }
}
