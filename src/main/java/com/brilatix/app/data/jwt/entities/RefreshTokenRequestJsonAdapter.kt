/*
 * Reads and writes RefreshTokenRequest, whose only field is non-null. Unlike the other adapters in
 * this package, it rejects JSON that lacks the value. fromJson fails at once on an explicit null
 * and fails after the object ends if the key never appeared. toJson writes the single key.
 */
package com.brilatix.app.data.jwt.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RefreshTokenRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RefreshTokenRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("refresh_token")

    /**
     * The adapter is typed as non-null String, but its fromJson result is still checked for null
     * below before it is used.
     */
    private val refreshTokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "refreshToken")

    /**
     * 41 = 21 for the prefix + 19 for the class name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RefreshTokenRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): RefreshTokenRequest {
        // The local is nullable, so "not seen yet" can be detected after the loop.
        var refreshToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    refreshToken = refreshTokenAdapter.fromJson(reader)
                    if (refreshToken == null) {
                        // For example, {"refresh_token":null} throws here, and the message names
                        // both the Kotlin property and the JSON key.
                        throw Util.unexpectedNull("refreshToken",
                            "refresh_token", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Null at this point means the key never appeared, so {} or {"other":1} both throw
        // missingProperty.
        if (refreshToken == null) {
            throw Util.missingProperty("refreshToken", "refresh_token", reader)
        }
        return RefreshTokenRequest(refreshToken)
    }

    override fun toJson(writer: JsonWriter, value: RefreshTokenRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refresh_token")
        refreshTokenAdapter.toJson(writer, value.refreshToken)
        writer.endObject()
    }
}
