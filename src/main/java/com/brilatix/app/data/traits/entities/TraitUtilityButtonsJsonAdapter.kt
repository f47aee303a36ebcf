/*
 * Reads and writes TraitUtilityButtons as a JSON object with the single key utility_buttons,
 * handing the list to a Moshi adapter for List<Trait>. fromJson uses a bitmask to note whether the
 * key appeared. It then picks either the plain constructor or the default-arguments constructor,
 * which is looked up by reflection once and cached.
 */
package com.brilatix.app.data.traits.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class TraitUtilityButtonsJsonAdapter(moshi: Moshi) : JsonAdapter<TraitUtilityButtons>() {
    private val options: JsonReader.Options = JsonReader.Options.of("utility_buttons")

    private val utilityButtonsAdapter: JsonAdapter<List<Trait>> = moshi.adapter(Types.newParameterizedType(List::class.java, Trait::class.java), emptySet(), "utilityButtons")

    @Volatile
    private var constructorRef: Constructor<TraitUtilityButtons>? = null

    override fun fromJson(reader: JsonReader): TraitUtilityButtons {
        var utilityButtons: List<Trait>? = null
        // Every bit starts set, meaning "use the default". Reading utility_buttons clears bit 0,
        // giving -2. A repeated key just overwrites the list.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    utilityButtons = utilityButtonsAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Any other key is dropped along with its whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return when (mask0) {
            -2 -> {
                return TraitUtilityButtons(utilityButtons)
            }
            else -> {
                val localConstructorRef = constructorRef
                // Reached only when the key was missing. The constructor is found once and kept in
                // the volatile field, and two racing threads at worst repeat the lookup.
                val constructor = localConstructorRef ?: TraitUtilityButtons::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { constructorRef = it }
                constructor.newInstance(utilityButtons, mask0, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: TraitUtilityButtons?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("utility_buttons")
        utilityButtonsAdapter.toJson(writer, value.utilityButtons)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 fits the result exactly: 21 for the prefix, 19 for the name and 1 for the paren.
        return buildString(41) {
            append("GeneratedJsonAdapter(")
            append("TraitUtilityButtons")
            append(')')
        }
    }
}
