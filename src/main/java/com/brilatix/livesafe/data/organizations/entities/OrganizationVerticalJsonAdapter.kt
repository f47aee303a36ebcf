/*
 * Converts OrganizationVertical to and from a JSON object using Moshi's streaming reader and
 * writer. fromJson walks the object key by key, matches each name against the options table, and
 * passes the value to one of three shared delegate adapters chosen by field type. The locals it
 * fills become the constructor arguments. toJson writes the same ten keys in the same order. No
 * key is required: absent keys stay null and unknown keys are skipped.
 */
package com.brilatix.livesafe.data.organizations.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrganizationVerticalJsonAdapter(moshi: Moshi) : JsonAdapter<OrganizationVertical>() {
    /**
     * selectName returns a key's position in this list, so the when branches in fromJson depend on
     * this exact order; inserting a key in the middle would shift every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "uuid", "name", "label", "description", "api_code", "vertical_id", "created_at",
        "updated_at", "deleted_at")

    /**
     * Uses the boxed Long type so that a JSON null can come back as null for the nullable id.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, setOf(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "uuid")
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, setOf(), "verticalId")

    override fun fromJson(reader: JsonReader): OrganizationVertical {
        var organizationVerticalId: Long? = null
        var uuid: String? = null
        var name: String? = null
        var label: String? = null
        var description: String? = null
        var apiCode: String? = null
        var verticalId: Int? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var deletedAt: String? = null

        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext() == true) {
            when (reader.selectName(options)) {
                0 -> organizationVerticalId = longAdapter.fromJson(reader)
                1 -> uuid = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                3 -> label = stringAdapter.fromJson(reader)
                4 -> description = stringAdapter.fromJson(reader)
                5 -> apiCode = stringAdapter.fromJson(reader)
                // vertical_id is read through the Int adapter, so a value such as 3.5, or one
                // outside the Int range, fails the parse instead of being truncated.
                6 -> verticalId = integerAdapter.fromJson(reader)
                7 -> createdAt = stringAdapter.fromJson(reader)
                8 -> updatedAt = stringAdapter.fromJson(reader)
                9 -> deletedAt = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrganizationVertical(organizationVerticalId, uuid, name, label, description, apiCode, verticalId, createdAt, updatedAt, deletedAt)
    }

    /**
     * Writes all ten keys and passes null values to the adapters as well; whether a name with a
     * null value appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: OrganizationVertical?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("api_code")
        stringAdapter.toJson(writer, value_.apiCode)
        writer.name("vertical_id")
        integerAdapter.toJson(writer, value_.verticalId)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        stringAdapter.toJson(writer, value_.updatedAt)
        writer.name("deleted_at")
        stringAdapter.toJson(writer, value_.deletedAt)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrganizationVertical)"
    }
}
