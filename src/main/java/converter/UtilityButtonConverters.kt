/*
 * Lets Room store a Trait as Gson JSON text and rebuild it on read.
 */
package converter

import androidx.room.TypeConverter
import com.brilatix.app.data.traits.entities.Trait
import com.google.gson.Gson

class UtilityButtonConverters {

    private val gson = Gson()

    @TypeConverter
    fun fromTrait(trait: Trait): String = gson.toJson(trait)

    @TypeConverter
    fun toTrait(json: String): Trait = gson.fromJson(json, Trait::class.java)
}
