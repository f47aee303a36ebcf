/*
 * Reads and writes AuthRequest JSON with Moshi, using one String adapter for both fields. Both
 * properties are non-null, so fromJson can fail in two ways: an explicit JSON null throws at once,
 * and a key that never appears throws after the object ends. Unknown keys are skipped, and toJson
 * writes both keys in a fixed order.
 */
package com.brilatix.app.data.auth.entities

internal class AuthRequestJsonAdapter(
    moshi: com.squareup.moshi.Moshi,
) : com.squareup.moshi.JsonAdapter<AuthRequest>() {
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("email", "password")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "email",
    )

    override fun fromJson(reader: com.squareup.moshi.JsonReader): AuthRequest {
        var email: String? = null
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // unexpectedNull names the property and JSON key, e.g. {"email": null} fails here
                // rather than when the object is built.
                0 -> email = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("email", "email", reader)
                1 -> password = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("password", "password", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object is read, so {"email":"a"} fails here with
        // missingProperty for password.
        return AuthRequest(
            email = email ?: throw com.squareup.moshi.internal.Util.missingProperty("email", "email", reader),
            password = password ?: throw com.squareup.moshi.internal.Util.missingProperty("password", "password", reader),
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: AuthRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AuthRequest").append(')')
    }
}
