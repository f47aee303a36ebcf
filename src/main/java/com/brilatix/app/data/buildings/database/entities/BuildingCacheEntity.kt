package com.brilatix.app.data.buildings.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A cached public building: its uuid, its place in the list and the API JSON of it. */
@Entity(tableName = "buildings")
data class BuildingCacheEntity(
    @PrimaryKey val buildingUid: String,
    val position: Int,
    val json: String
)
