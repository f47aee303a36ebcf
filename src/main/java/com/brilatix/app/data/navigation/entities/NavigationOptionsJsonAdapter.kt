/*
 * Reads and writes NavigationOptions JSON for Moshi under the keys uuid, building_uuid, url and
 * title, all through one nullable String adapter. queryParams has no key here: it is never read
 * from or written to JSON and is null in every decoded object. fromJson tracks the keys it saw in
 * a bitmask. It builds the object directly when all four were present and through a cached
 * reflective default-argument constructor otherwise.
 */
package com.brilatix.app.data.navigation.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class NavigationOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<NavigationOptions>() {
    /**
     * Indices 0 to 3 from selectName follow this order and select the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "building_uuid",
            "url", "title")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "uuid")

    @Volatile
    private var constructorRef: Constructor<NavigationOptions>? = null

    override fun fromJson(reader: JsonReader): NavigationOptions {
        var uuid: String? = null
        var buildingUuid: String? = null
        var url: String? = null
        var title: String? = null
        // Bits 1, 2, 4 and 8 are cleared for uuid, building_uuid, url and title; bit 16, for
        // queryParams, is never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Any other key, including one named queryParams, is skipped along with its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // uuid
                    uuid = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1).inv()
                }
                1 -> {
                    // buildingUuid
                    buildingUuid = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (2).inv()
                }
                2 -> {
                    // url
                    url = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (4).inv()
                }
                3 -> {
                    // title
                    title = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (8).inv()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the four low bits cleared. Example: an object with only url gives -1 and
        // not 4, which is -5, so uuid, buildingUuid and title come from defaults on the reflective
        // path.
        if (mask0 == -16) {
            return NavigationOptions(
                    uuid = uuid,
                    buildingUuid = buildingUuid,
                    url = url,
                    title = title,
                    queryParams = null
            )
        } else {
            // The lookup must list the four String types, Map for queryParams, the Int mask and
            // the marker to match the default-argument constructor; the result is cached for later
            // partial reads.
            val localConstructor: Constructor<NavigationOptions> =
                    this.constructorRef ?: NavigationOptions::class.java.getDeclaredConstructor(
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, Map::class.java, Int::class.javaPrimitiveType,
                            DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            // Because bit 16 stays set in mask0, the constructor replaces the null passed for
            // queryParams with its declared default.
            return localConstructor.newInstance(uuid, buildingUuid, url, title, null, mask0,
                    null
            )
        }
    }

    /**
     * queryParams is not written, so an object holding query parameters loses them when written to
     * JSON and read back.
     */
    override fun toJson(writer: JsonWriter, value_: NavigationOptions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        this.stringAdapter.toJson(writer, value_.uuid)
        writer.name("building_uuid")
        this.stringAdapter.toJson(writer, value_.buildingUuid)
        writer.name("url")
        this.stringAdapter.toJson(writer, value_.url)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    /**
     * 39 characters: the 21-character prefix, the 17-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("NavigationOptions")
            append(')')
        }
    }
}
