/*
 * Room database with two tables, one for payment records and one for added cards, each reached
 * through its own DAO. It builds on the shared BaseRoomDatabase and registers Converters for
 * column types.
 */
package com.brilatix.app.data.payments.database

import androidx.room.Database
import androidx.room.TypeConverters
import com.brilatix.core.data.database.BaseRoomDatabase
import converter.Converters
import dao.PaymentAddCardDao
import com.brilatix.app.data.payments.database.dao.PaymentDao
import entity.PaymentAddCardEntity
import entity.PaymentEntity

/**
 * Room requires raising version whenever either entity's columns change; exportSchema = false
 * stops Room from writing schema files.
 */
@Database(entities = [PaymentEntity::class, PaymentAddCardEntity::class], version = 1723656324, exportSchema = false)
@TypeConverters(Converters::class)
abstract class PaymentDatabase : BaseRoomDatabase() {
    abstract fun paymentDao(): PaymentDao

    abstract fun paymentAddCardDao(): PaymentAddCardDao

    companion object {
        @Volatile
        private var instance: PaymentDatabase? = null
    }
}
