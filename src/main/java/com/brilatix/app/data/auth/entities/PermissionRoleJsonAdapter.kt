/*
 * Converts PermissionRole to and from a JSON object with keys permission_id and role_id, reading
 * and writing both through one nullable Long adapter. fromJson matches each key by its index in
 * options, skips keys it does not know and builds the value once the object is closed. toJson
 * writes both keys in a fixed order.
 */
package com.brilatix.app.data.auth.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PermissionRoleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PermissionRole>() {
    private val options: JsonReader.Options = JsonReader.Options.of("permission_id", "role_id")

    /**
     * Uses the boxed Long type so a JSON null reads as null; role_id goes through this same
     * adapter because both fields have the same type.
     */
    private val permissionIdAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(), "permissionId")

    override fun fromJson(reader: JsonReader): PermissionRole {
        reader.beginObject()
        var permissionId: Long? = null
        var roleId: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A missing key leaves its field null, and a repeated key keeps the last value
                // read.
                0 -> permissionId = permissionIdAdapter.fromJson(reader)
                1 -> roleId = permissionIdAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PermissionRole(
            permissionId = permissionId,
            roleId = roleId
        )
    }

    override fun toJson(writer: JsonWriter, value_: PermissionRole?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("permission_id")
        permissionIdAdapter.toJson(writer, value_.permissionId)
        writer.name("role_id")
        permissionIdAdapter.toJson(writer, value_.roleId)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PermissionRole").append(')')
    }
}
