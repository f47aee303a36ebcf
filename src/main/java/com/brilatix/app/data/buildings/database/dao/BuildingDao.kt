/*
 * Room access to the cached buildings table: one building by uuid, all of them in position order,
 * and a full replace.
 */
package com.brilatix.app.data.buildings.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.brilatix.app.data.buildings.database.entities.BuildingDb

@Dao
interface BuildingDao {

    @Query("SELECT * FROM buildings WHERE buildingUid = :uuid")
    fun getBuilding(uuid: String): BuildingDb?

    @Query("SELECT * FROM buildings ORDER BY position")
    fun getBuildings(): List<BuildingDb>

    /**
     * A row with an existing uuid replaces the old one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBuildings(buildings: List<BuildingDb>)

    @Query("DELETE FROM buildings")
    fun clearPublicBuildings()

    /**
     * As one transaction, a failing insert rolls back the delete, and other readers do not see the
     * table empty between the two steps.
     */
    @Transaction
    fun replaceBuildings(buildings: List<BuildingDb>) {
        clearPublicBuildings()
        insertBuildings(buildings)
    }
}
