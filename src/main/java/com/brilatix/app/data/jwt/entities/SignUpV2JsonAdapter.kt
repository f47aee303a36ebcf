/*
 * Maps SignUpV2 to and from a JSON object with the keys user, token, expires_in and refresh_token.
 * The adapters for each field type come from the Moshi instance when the adapter is built and are
 * reused on every call. fromJson fills nullable locals in whatever order the keys arrive and
 * ignores unknown keys. It builds the object once the closing brace is read. toJson writes every
 * key, null or not.
 */
package com.brilatix.app.data.jwt.entities

import com.brilatix.app.data.signup.entities.SignUpAuthUser
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SignUpV2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignUpV2>() {
    /**
     * Positions 0 to 3 are what selectName returns, and they must stay in line with the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user", "token",
        "expires_in", "refresh_token")

    /**
     * The user object is parsed by whatever adapter Moshi supplies for SignUpAuthUser; the third
     * argument only labels the field in error messages.
     */
    private val userAdapter: JsonAdapter<SignUpAuthUser?> =
        moshi.adapter(SignUpAuthUser::class.java, emptySet(), "user")

    private val tokenAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "token")

    /**
     * Long::class.javaObjectType gives the boxed type, so a missing or null expiry can be kept as
     * null.
     */
    private val expiresInAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "expiresIn")

    private val refreshTokenAdapter: JsonAdapter<JwtV3RefreshToken?> =
        moshi.adapter(JwtV3RefreshToken::class.java, emptySet(),
            "jwtV3RefreshToken")

    /**
     * 30 = 21 for the prefix + 8 for the class name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("SignUpV2").append(')')
    }

    override fun fromJson(reader: JsonReader): SignUpV2 {
        var user: SignUpAuthUser? = null
        var token: String? = null
        var expiresIn: Long? = null
        var refreshToken: JwtV3RefreshToken? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // No field is required. A key that is absent stays null, and a key sent twice keeps
            // its second value.
            when (reader.selectName(options)) {
                0 -> user = userAdapter.fromJson(reader)
                1 -> token = tokenAdapter.fromJson(reader)
                2 -> expiresIn = expiresInAdapter.fromJson(reader)
                // The nested adapter reads the entire refresh token object before control returns
                // to this loop.
                3 -> refreshToken = refreshTokenAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and the value keeps the reader positioned on the next
                    // outer key, whatever shape the unknown value has.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SignUpV2(user, token, expiresIn, refreshToken)
    }

    override fun toJson(writer: JsonWriter, value: SignUpV2?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list.
        writer.beginObject()
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.name("token")
        tokenAdapter.toJson(writer, value.token)
        writer.name("expires_in")
        expiresInAdapter.toJson(writer, value.expiresIn)
        writer.name("refresh_token")
        refreshTokenAdapter.toJson(writer, value.jwtV3RefreshToken)
        writer.endObject()
    }
}
