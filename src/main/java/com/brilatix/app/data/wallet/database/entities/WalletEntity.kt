package com.brilatix.app.data.wallet.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A cached row: the API JSON under its key. */
@Entity(tableName = "wallet")
data class WalletEntity(
    @PrimaryKey val key: String,
    val json: String
)
