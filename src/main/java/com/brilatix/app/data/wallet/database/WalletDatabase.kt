/*
 * Room database whose only table is wallet, at schema version 1 with no exported schema. walletDao
 * is its only access point.
 */
package com.brilatix.app.data.wallet.database

import androidx.room.Database
import com.brilatix.app.data.wallet.database.dao.WalletDao
import com.brilatix.app.data.wallet.database.entities.WalletEntity
import com.brilatix.core.data.database.BaseRoomDatabase

@Database(entities = [WalletEntity::class], version = 1, exportSchema = false)
abstract class WalletDatabase : BaseRoomDatabase() {

    abstract fun walletDao(): WalletDao
}
