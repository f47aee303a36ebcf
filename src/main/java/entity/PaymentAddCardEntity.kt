package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A card being added, kept until the backend has it: the request JSON under its key. */
@Entity(tableName = "payment_add_cards")
data class PaymentAddCardEntity(
    @PrimaryKey val key: String,
    val json: String
)
