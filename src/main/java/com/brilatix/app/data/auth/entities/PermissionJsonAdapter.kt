/*
 * Converts Permission to and from JSON with Moshi, matching eight keys whose positions in options
 * are the indices handled in fromJson. Only id is required: it is read through a primitive long
 * adapter, and both an explicit null and a missing key throw. The other seven fields accept null
 * or absence. Five of them share one nullable String adapter, and the last uses PermissionRole's
 * adapter. toJson writes every key in the options order.
 */
package com.brilatix.app.data.auth.entities

internal class PermissionJsonAdapter(
    moshi: com.squareup.moshi.Moshi,
) : com.squareup.moshi.JsonAdapter<Permission>() {
    /**
     * Order matters, because each name's position is the branch index in fromJson; matching is
     * exact, so a lowercase "permissionRole" key would be skipped as unknown.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of(
        "id",
        "name",
        "display_name",
        "description",
        "created_at",
        "updated_at",
        "deleted_at",
        "PermissionRole",
    )

    private val longAdapter: com.squareup.moshi.JsonAdapter<Long> = moshi.adapter<Long>(
        Long::class.javaPrimitiveType, emptySet(), "id",
    )

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "name")

    private val permissionRoleAdapter: com.squareup.moshi.JsonAdapter<PermissionRole?> =
        moshi.adapter<PermissionRole?>(PermissionRole::class.java, emptySet(), "permissionRole")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): Permission {
        // Boxed and null-initialised so that a missing id can be told apart from an id of 0.
        var id: Long? = null
        var name: String? = null
        var displayName: String? = null
        var description: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var deletedAt: String? = null
        var permissionRole: PermissionRole? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id throws here, e.g. {"id": null}, while the other fields may be
                // null.
                0 -> id = longAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> displayName = stringAdapter.fromJson(reader)
                3 -> description = stringAdapter.fromJson(reader)
                4 -> createdAt = stringAdapter.fromJson(reader)
                5 -> updatedAt = stringAdapter.fromJson(reader)
                6 -> deletedAt = stringAdapter.fromJson(reader)
                7 -> permissionRole = permissionRoleAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key, such as "roles", is consumed together with its value so the
                    // next read starts at the following name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id is checked only after the object closes, so {"name":"x"} throws missingProperty for
        // id.
        return Permission(
            id = id ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader),
            name = name,
            displayName = displayName,
            description = description,
            createdAt = createdAt,
            updatedAt = updatedAt,
            deletedAt = deletedAt,
            permissionRole = permissionRole,
        )
    }

    /**
     * A null Permission throws; wrap the adapter in nullSafe() to allow it.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: Permission?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("display_name")
        stringAdapter.toJson(writer, value.displayName)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("created_at")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("updated_at")
        stringAdapter.toJson(writer, value.updatedAt)
        writer.name("deleted_at")
        stringAdapter.toJson(writer, value.deletedAt)
        writer.name("PermissionRole")
        permissionRoleAdapter.toJson(writer, value.permissionRole)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Permission").append(')')
    }
}
