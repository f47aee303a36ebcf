/*
 * Reads and writes cached companies by uuid.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.CompanyEntity

@Dao
interface CompanyDao {

    @Query("SELECT * FROM companies WHERE uuid = :uuid")
    suspend fun getCompany(uuid: String): CompanyEntity

    /**
     * REPLACE overwrites any row with the same uuid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCompany(company: CompanyEntity)
}
