/*
 * Converts JwtV3RefreshToken to and from a JSON object using a String adapter and a boxed Long
 * adapter, both fetched from the Moshi instance once at construction. Reading collects each value
 * in a local and builds the object only after the closing brace is consumed. Writing emits both
 * keys in a fixed order.
 */
package com.brilatix.app.data.jwt.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class JwtV3RefreshTokenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JwtV3RefreshToken>() {
    /**
     * Each position is the index selectName returns, so 0 is token and 1 is expires_in in the when
     * branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "expires_in")

    private val tokenAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "token")

    /**
     * javaObjectType asks for java.lang.Long instead of primitive long, so expiresIn can hold
     * null; the last argument only names the field in error messages.
     */
    private val expiresInAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "expiresIn")

    /**
     * Capacity 39 is the exact label length: 21 for the prefix, 17 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("JwtV3RefreshToken").append(')')
    }

    override fun fromJson(reader: JsonReader): JwtV3RefreshToken {
        var token: String? = null
        var expiresIn: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that never appears leaves its local null, and a repeated key overwrites the
            // earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> token = tokenAdapter.fromJson(reader)
                1 -> expiresIn = expiresInAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and the value of an unknown key are consumed, so the next
                    // hasNext call lands on the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return JwtV3RefreshToken(token, expiresIn)
    }

    override fun toJson(writer: JsonWriter, value: JwtV3RefreshToken?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value.token)
        writer.name("expires_in")
        expiresInAdapter.toJson(writer, value.expiresIn)
        writer.endObject()
    }
}
