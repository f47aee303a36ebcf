package com.brilatix.app.data.buildings.database.entities

import androidx.room.Entity

/** A tag of a cached building. */
@Entity(tableName = "building_tags", primaryKeys = ["buildingUid", "tag"])
data class BuildingTagEntity(
    val buildingUid: String,
    val tag: String
)
