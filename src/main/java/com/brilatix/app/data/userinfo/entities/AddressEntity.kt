package com.brilatix.app.data.userinfo.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A cached row of the user info store: the API JSON under its key. */
@Entity(tableName = "addresses")
data class AddressEntity(
    @PrimaryKey val key: String,
    val json: String
)
