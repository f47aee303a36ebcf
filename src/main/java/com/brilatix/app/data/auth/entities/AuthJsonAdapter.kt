/*
 * Reads and writes Auth JSON with Moshi, mapping the "user" and "token" keys by their position in
 * options and skipping unknown keys. Both fields are nullable, so an absent key or a JSON null
 * leaves the value null and no key is required.
 */
package com.brilatix.app.data.auth.entities

internal class AuthJsonAdapter(
    moshi: com.squareup.moshi.Moshi,
) : com.squareup.moshi.JsonAdapter<Auth>() {
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("user", "token")

    private val userAuthAdapter: com.squareup.moshi.JsonAdapter<UserAuth?> =
        moshi.adapter<UserAuth?>(UserAuth::class.java, emptySet(), "user")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "token")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): Auth {
        var user: UserAuth? = null
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> user = userAuthAdapter.fromJson(reader)
                1 -> token = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Auth(
            user = user,
            token = token,
        )
    }

    /**
     * Rejects a null Auth; to accept a nullable value, wrap the adapter with nullSafe().
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: Auth?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes both names even when a value is null; whether that null appears in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("user")
        userAuthAdapter.toJson(writer, value.user)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Auth").append(')')
    }
}
