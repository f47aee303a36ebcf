/*
 * Reads and writes SignupBuilding as a JSON object with keys id, uuid, name and image_url, none of
 * which are required. fromJson collects values into local variables as the keys arrive, ignores
 * unknown keys and builds the object after endObject. toJson writes all four keys in the same
 * order as options.
 */
package com.brilatix.app.data.auth.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SignupBuildingJsonAdapter(
        moshi: Moshi,
) : JsonAdapter<SignupBuilding>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "uuid", "name", "image_url")

    /**
     * Uses a boxed Long, unlike the primitive id adapter in RoleJsonAdapter, so a null or missing
     * id is accepted.
     */
    private val idAdapter: JsonAdapter<Long?> = moshi.adapter(
            Long::class.javaObjectType,
            emptySet(), "id")

    /**
     * Shared by uuid, name and image_url, since all three are nullable strings.
     */
    private val uuidAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java,
            emptySet(), "uuid")

    override fun fromJson(reader: JsonReader): SignupBuilding {
        reader.beginObject()
        var id: Long? = null
        var uuid: String? = null
        var name: String? = null
        var imageUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = idAdapter.fromJson(reader)
                1 -> uuid = uuidAdapter.fromJson(reader)
                2 -> name = uuidAdapter.fromJson(reader)
                3 -> imageUrl = uuidAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"name":"North","image_url":null,"floors":4} gives null id and uuid, name
        // "North" and a null imageUrl, and the unknown floors key is skipped.
        return SignupBuilding(
                id = id,
                uuid = uuid,
                name = name,
                imageUrl = imageUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: SignupBuilding?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("uuid")
        uuidAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        uuidAdapter.toJson(writer, value_.name)
        writer.name("image_url")
        uuidAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SignupBuilding").append(')')
    }
}
