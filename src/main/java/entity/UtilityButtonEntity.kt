package entity

import androidx.room.Entity
import com.brilatix.app.data.traits.entities.Trait

/** A building's utility button (trait), cached per building. */
@Entity(tableName = "utility_buttons", primaryKeys = ["buildingUuid", "uuid"])
data class UtilityButtonEntity(
    val buildingUuid: String,
    val uuid: String,
    val position: Int,
    val trait: Trait
)
