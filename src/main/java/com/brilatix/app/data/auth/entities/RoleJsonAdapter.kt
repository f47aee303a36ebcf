/*
 * Reads and writes Role as a JSON object of ten keys, where id is the only key that must be
 * present and non-null. fromJson gathers each field into a local variable as its key appears, in
 * any order, and builds the Role after endObject. toJson writes every key in the same fixed order
 * as options. One String adapter serves all seven string fields, and the permission list goes to a
 * list adapter that Moshi builds from the Permission element type.
 */
package com.brilatix.app.data.auth.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class RoleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Role>() {
    /**
     * The index of each name here is the branch number in the when inside fromJson. Reordering
     * this list without also reordering the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "uuid", "name", "display_name", "description", "global",
        "created_at", "updated_at", "deleted_at", "permissions"
    )

    /**
     * Uses the primitive long type because id is not nullable in Role, so a null here is treated
     * as an error rather than as a value.
     */
    private val idAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(), "id"
    )

    private val uuidAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "uuid"
    )

    private val globalAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "global"
    )

    /**
     * Built from MutableList with Permission as its element type. Moshi looks up the element
     * adapter from the same Moshi instance, and a JSON null gives a null list.
     */
    private val permissionsAdapter: JsonAdapter<List<Permission>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                Permission::class.java
            ), emptySet(), "permissions"
        )

    override fun fromJson(reader: JsonReader): Role {
        reader.beginObject()
        var id: Long? = null
        var uuid: String? = null
        var name: String? = null
        var displayName: String? = null
        var description: String? = null
        var global: Boolean? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var deletedAt: String? = null
        var permissions: List<Permission>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for id throws at once, and the error names both the property and the
                // JSON key.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> uuid = uuidAdapter.fromJson(reader)
                2 -> name = uuidAdapter.fromJson(reader)
                3 -> displayName = uuidAdapter.fromJson(reader)
                4 -> description = uuidAdapter.fromJson(reader)
                5 -> global = globalAdapter.fromJson(reader)
                6 -> createdAt = uuidAdapter.fromJson(reader)
                7 -> updatedAt = uuidAdapter.fromJson(reader)
                8 -> deletedAt = uuidAdapter.fromJson(reader)
                9 -> permissions = permissionsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // This check runs only after the object is closed. An object without an id key, such as
        // {"name":"admin"}, fails here, while {"id":3} yields Role(id=3) with every other field
        // null.
        return Role(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            uuid = uuid,
            name = name,
            displayName = displayName,
            description = description,
            global = global,
            createdAt = createdAt,
            updatedAt = updatedAt,
            deletedAt = deletedAt,
            permissions = permissions
        )
    }

    override fun toJson(writer: JsonWriter, value_: Role?) {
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
        writer.name("display_name")
        uuidAdapter.toJson(writer, value_.displayName)
        writer.name("description")
        uuidAdapter.toJson(writer, value_.description)
        writer.name("global")
        globalAdapter.toJson(writer, value_.global)
        writer.name("created_at")
        uuidAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        uuidAdapter.toJson(writer, value_.updatedAt)
        writer.name("deleted_at")
        uuidAdapter.toJson(writer, value_.deletedAt)
        writer.name("permissions")
        permissionsAdapter.toJson(writer, value_.permissions)
        writer.endObject()
    }

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Role").append(')')
    }
}
