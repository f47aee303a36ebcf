/*
 * Room queries on the wallet table: a lookup by key that returns null when the row is absent, an
 * insert that replaces a row with the same key, and a delete of every row.
 */
package com.brilatix.app.data.wallet.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brilatix.app.data.wallet.database.entities.WalletEntity

@Dao
interface WalletDao {

    @Query("SELECT * FROM wallet WHERE `key` = :key")
    fun get(key: String): WalletEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: WalletEntity)

    @Query("DELETE FROM wallet")
    fun clearWalletDatabase()
}
