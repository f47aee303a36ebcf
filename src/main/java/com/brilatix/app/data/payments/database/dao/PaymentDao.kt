/*
 * Room access to the payments table: it reads every stored card row, inserts rows that replace
 * conflicting ones, deletes a row by id, and empties the table.
 */
package com.brilatix.app.data.payments.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.PaymentEntity

@Dao
interface PaymentDao {

    @Query("SELECT * FROM payments")
    fun getPayments(): List<PaymentEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPayments(payments: List<PaymentEntity>)

    @Query("DELETE FROM payments WHERE id = :id")
    fun deletePayment(id: Long)

    @Query("DELETE FROM payments")
    fun clearPaymentsDatabase()
}
