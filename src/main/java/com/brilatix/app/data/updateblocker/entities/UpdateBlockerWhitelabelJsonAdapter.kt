/*
 * Parses and writes one UpdateBlockerWhitelabel as a JSON object of five string keys, all going
 * through one shared nullable String adapter. fromJson clears one mask bit for each key it meets.
 * If all five were seen, it calls the constructor directly; otherwise it passes the mask to the
 * cached default-arguments constructor so the missing fields get their defaults. toJson writes all
 * five keys in a fixed order.
 */
package com.brilatix.app.data.updateblocker.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class UpdateBlockerWhitelabelJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateBlockerWhitelabel>() {
    /**
     * The index selectName returns matches the position here, from 0 for uuid to 4 for
     * brand_identifier. That index also picks the mask bit, 1 shl index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "ios_url", "android_url", "icon_url", "brand_identifier")

    /**
     * One adapter serves all five fields, since each of them is a String?.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")

    @Volatile
    private var constructorRef: Constructor<UpdateBlockerWhitelabel>? = null

    override fun fromJson(reader: JsonReader): UpdateBlockerWhitelabel {
        var uuid: String? = null
        var iosUrl: String? = null
        var androidUrl: String? = null
        var iconUrl: String? = null
        var brandIdentifier: String? = null
        // Example: a payload with only uuid and icon_url clears bits 1 and 8, taking the mask from
        // -1 to -2 to -10. The else branch then runs, and ios_url, android_url and
        // brand_identifier take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    uuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    iosUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    androidUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    iconUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    brandIdentifier = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return when (mask0) {
            -32 -> {
                return UpdateBlockerWhitelabel(
                    uuid = uuid,
                    iosUrl = iosUrl,
                    androidUrl = androidUrl,
                    iconUrl = iconUrl,
                    brandIdentifier = brandIdentifier,
                )
            }
            else -> {
                val localConstructorRef = constructorRef
                // The parameter types follow the five String fields, then the Int mask and the
                // marker, which is passed as null below.
                val constructor = localConstructorRef ?: UpdateBlockerWhitelabel::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { constructorRef = it }
                constructor.newInstance(uuid, iosUrl, androidUrl, iconUrl, brandIdentifier, mask0, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: UpdateBlockerWhitelabel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        // Whether a null field is written out or dropped is left to the writer's null settings.
        nullableStringAdapter.toJson(writer, value.uuid)
        writer.name("ios_url")
        nullableStringAdapter.toJson(writer, value.iosUrl)
        writer.name("android_url")
        nullableStringAdapter.toJson(writer, value.androidUrl)
        writer.name("icon_url")
        nullableStringAdapter.toJson(writer, value.iconUrl)
        writer.name("brand_identifier")
        nullableStringAdapter.toJson(writer, value.brandIdentifier)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(45) {
            append("GeneratedJsonAdapter(")
            append("UpdateBlockerWhitelabel")
            append(')')
        }
    }
}
