/*
 * Stores pending card requests and empties them all at once.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.PaymentAddCardEntity

@Dao
interface PaymentAddCardDao {

    /**
     * A second insert under the same key overwrites the first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(card: PaymentAddCardEntity)

    @Query("DELETE FROM payment_add_cards")
    fun clear()
}
