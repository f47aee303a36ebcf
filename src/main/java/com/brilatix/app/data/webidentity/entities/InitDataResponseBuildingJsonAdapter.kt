/*
 * Converts InitDataResponseBuilding to and from a JSON object with the keys name, uuid,
 * currency_type, timezone and theme. Reading walks the object once. It stores each known key's
 * value and clears that key's bit in a mask, and the mask then decides whether the plain
 * constructor or the Kotlin defaults constructor builds the result. All string keys share one
 * adapter, and theme goes to an adapter fetched from the Moshi instance when this adapter is
 * created. Writing emits the same five keys in a fixed order.
 */
package com.brilatix.app.data.webidentity.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class InitDataResponseBuildingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InitDataResponseBuilding>() {
    /**
     * Position in this list fixes both the case index in fromJson and the mask bit each key
     * clears. A new key therefore needs a matching case, bit, expected mask and constructor
     * parameter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "uuid",
        "currency_type", "timezone", "theme")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val themeAdapter: JsonAdapter<InitDataResponseTheme> =
        moshi.adapter(InitDataResponseTheme::class.java, emptySet(), "theme")

    /**
     * Caches the defaults constructor after the first lookup so later partial objects reuse it.
     * Concurrent first calls may each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<InitDataResponseBuilding>? = null

    override fun toString(): String {
        // Capacity 46 is the exact length: 21 for the prefix, 24 for the class name and 1 for the
        // parenthesis.
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("InitDataResponseBuilding").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): InitDataResponseBuilding? {
        reader.beginObject()
        var name: String? = null
        var uuid: String? = null
        var currencyType: String? = null
        var timezone: String? = null
        var theme: InitDataResponseTheme? = null
        // All bits start set, and bit i is cleared when key i is read, even if its value is a JSON
        // null. So an explicit null replaces the default, while a missing key keeps it.
        var mask0: Int = -1
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and its bit is already clear.
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    uuid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    currencyType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    timezone = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    theme = themeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals this only when bits 0 to 4 are all clear, that is, when every key
        // appeared. With only name and theme the mask is 0xffffffee, so bits 1 to 3 tell the
        // defaults constructor to use the declared defaults for uuid, currencyType and timezone.
        return if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            InitDataResponseBuilding(name, uuid, currencyType, timezone, theme)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<InitDataResponseBuilding> =
                this.constructorRef ?:
                InitDataResponseBuilding::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    InitDataResponseTheme::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                name,
                uuid,
                currencyType,
                timezone,
                theme,
                mask0,
                null as DefaultConstructorMarker?)
        }
    }

    /**
     * A null value is rejected outright. Null properties are handed to the nested adapters, and
     * whether they appear in the output follows the writer's null handling.
     */
    override fun toJson(writer: JsonWriter, value_: InitDataResponseBuilding?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("currency_type")
        stringAdapter.toJson(writer, value_.currencyType)
        writer.name("timezone")
        stringAdapter.toJson(writer, value_.timezone)
        writer.name("theme")
        themeAdapter.toJson(writer, value_.theme)
        writer.endObject()
    }
}
