/*
 * Converts EmbeddedBuilding to and from JSON for Moshi. fromJson walks the object once, keeping
 * each value in a local and clearing one mask bit per defaulted string key it meets. After the
 * object ends, the mask chooses between the primary constructor and a reflected default-arguments
 * constructor kept in constructorRef. toJson writes every key, nested theme included, in
 * declaration order.
 */
package com.brilatix.app.data.shared.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.brilatix.app.data.theme.entities.Theme
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class EmbeddedBuildingJsonAdapter(moshi: Moshi) : JsonAdapter<EmbeddedBuilding>() {
    /**
     * The position of each name is the index selectName returns, matching the when branches 0 to
     * 10; reordering this list without the branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "uuid", "name", "locale", "image_url",
            "currency_type", "street_number", "route", "timezone", "__typename", "theme")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "buildingId")

    /**
     * One adapter serves all nine string fields, and its String? type lets JSON nulls through.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * theme is read and written by whatever adapter Moshi provides for Theme.
     */
    private val themeAdapter: JsonAdapter<Theme?> = moshi.adapter(Theme::class.java, emptySet(), "theme")

    @Volatile
    private var constructorRef: Constructor<EmbeddedBuilding>? = null

    override fun fromJson(reader: JsonReader): EmbeddedBuilding {
        var buildingId: Long? = null
        var uuid: String? = null
        var name: String? = null
        var locale: String? = null
        var imageUrl: String? = null
        var currencyType: String? = null
        var streetNumber: String? = null
        var route: String? = null
        var timezone: String? = null
        var typename: String? = null
        var theme: Theme? = null
        // Bits 1 to 9 stand for uuid through typename. Bit 0 (buildingId) and bit 10 (theme) are
        // never cleared, because neither parameter has a default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means an unknown key, whose name and value are both skipped; a key seen twice
            // keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for id throws at once; a missing id throws only at construction.
                0 -> buildingId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buildingId", "id",
                        reader)

                1 -> {
                    // A JSON null still clears the bit, so the property stays null rather than
                    // taking the empty-string default.
                    uuid = stringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    name = stringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    locale = stringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    currencyType = stringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    streetNumber = stringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    route = stringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    timezone = stringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    typename = stringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }

                // No mask bit is cleared here: if theme is absent, the local stays null and null
                // is passed, because the constructor gives theme no default.
                10 -> {
                    theme = themeAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // All optional properties present: call the primary constructor directly
        if (mask == 0xfffffc01.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return EmbeddedBuilding(
                buildingId = buildingId ?: throw Util.missingProperty("buildingId", "id",
                        reader), uuid = uuid, name = name, locale = locale, imageUrl = imageUrl,
                        currencyType = currencyType, streetNumber = streetNumber, route = route,
                        timezone = timezone, typename = typename, theme = theme)
        } else {
            // If any string key was absent, its bit remains set. Example: id and name only gives
            // mask 0xfffffffb, so the other eight strings become empty while name keeps its value.
            val localConstructor: Constructor<EmbeddedBuilding>? = this.constructorRef
            return if (localConstructor == null) {
                // The types must match the synthetic constructor exactly: primitive long, nine
                // Strings, Theme, the int mask and the marker type.
                val constructor = EmbeddedBuilding::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Theme::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
                constructor.newInstance(buildingId ?: throw Util.missingProperty("buildingId",
                        "id", reader), uuid, name, locale, imageUrl, currencyType, streetNumber, route,
                    timezone, typename, theme, mask, null)
            } else {
                localConstructor.newInstance(buildingId ?: throw Util.missingProperty("buildingId",
                        "id", reader), uuid, name, locale, imageUrl, currencyType, streetNumber,
                    route, timezone, typename, theme, mask, null)
            }
        }
    }

    /**
     * A null value is rejected; nullable output needs the nullSafe wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value: EmbeddedBuilding?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.buildingId)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("locale")
        stringAdapter.toJson(writer, value.locale)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("currency_type")
        stringAdapter.toJson(writer, value.currencyType)
        writer.name("street_number")
        stringAdapter.toJson(writer, value.streetNumber)
        writer.name("route")
        stringAdapter.toJson(writer, value.route)
        writer.name("timezone")
        stringAdapter.toJson(writer, value.timezone)
        writer.name("__typename")
        stringAdapter.toJson(writer, value.typename)
        writer.name("theme")
        themeAdapter.toJson(writer, value.theme)
        writer.endObject()
    }

    /**
     * 38 is the exact length of GeneratedJsonAdapter(EmbeddedBuilding): 21 + 16 + 1 characters.
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(")
            append("EmbeddedBuilding")
            append(')')
        }
}
