/*
 * Reads and writes JwtV3Token as a JSON object. The string, boxed Long and nested refresh_token
 * values each go to an adapter fetched from Moshi once at construction. fromJson gathers the three
 * fields in locals, skips unknown keys and constructs the token only after endObject. toJson
 * writes all three keys in a fixed order.
 */
package com.brilatix.app.data.jwt.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class JwtV3TokenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JwtV3Token>() {
    /**
     * The order matters: selectName returns 0, 1 or 2 by position here, and those numbers pick the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "expires_in",
        "refresh_token")

    private val tokenAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "token")

    private val expiresInAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "expiresIn")

    /**
     * The nested object is handled by whatever adapter this Moshi instance supplies for
     * JwtV3RefreshToken, so its parsing rules live there, not here.
     */
    private val refreshTokenAdapter: JsonAdapter<JwtV3RefreshToken?> =
        moshi.adapter(JwtV3RefreshToken::class.java, emptySet(),
            "jwtV3RefreshToken")

    /**
     * 32 = 21 for the prefix + 10 for the class name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("JwtV3Token").append(')')
    }

    override fun fromJson(reader: JsonReader): JwtV3Token {
        var token: String? = null
        var expiresIn: Long? = null
        var refreshToken: JwtV3RefreshToken? = null
        // Nothing is required: with {} as input all three locals stay null, and the token is still
        // returned.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = tokenAdapter.fromJson(reader)
                1 -> expiresIn = expiresInAdapter.fromJson(reader)
                // The nested adapter consumes the whole inner object, braces included, so the loop
                // resumes at the next outer key.
                2 -> refreshToken = refreshTokenAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return JwtV3Token(token, expiresIn, refreshToken)
    }

    override fun toJson(writer: JsonWriter, value: JwtV3Token?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written even when their values are null, because the null values are
        // passed on to the field adapters.
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value.token)
        writer.name("expires_in")
        expiresInAdapter.toJson(writer, value.expiresIn)
        writer.name("refresh_token")
        refreshTokenAdapter.toJson(writer, value.jwtV3RefreshToken)
        writer.endObject()
    }
}
