package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A cached payment card: its id and the API JSON of it. */
@Entity(tableName = "payments")
data class PaymentEntity(
    @PrimaryKey val id: Long,
    val json: String
)
