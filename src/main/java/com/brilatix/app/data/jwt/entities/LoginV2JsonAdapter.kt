/*
 * Converts LoginV2 to and from a JSON object with four keys. Each key is handled by its own
 * adapter from the Moshi instance, created once when this adapter is built. fromJson accepts the
 * keys in any order, keeps the last value of a repeated key and skips unknown keys. It then
 * constructs LoginV2 after endObject. toJson always writes all four keys in the same order.
 */
package com.brilatix.app.data.jwt.entities

import com.brilatix.app.data.auth.entities.UserAuth
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LoginV2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginV2>() {
    /**
     * selectName maps user, token, expires_in and refresh_token to 0 through 3. Reordering these
     * names without renumbering the branches in fromJson would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user", "token",
        "expires_in", "refresh_token")

    /**
     * The user object is parsed by whatever adapter Moshi provides for UserAuth, so its field
     * rules live there.
     */
    private val userAdapter: JsonAdapter<UserAuth?> = moshi.adapter(UserAuth::class.java, emptySet(),
        "user")

    private val tokenAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "token")

    /**
     * The boxed Long type lets expiresIn be null, which the primitive long type could not.
     */
    private val expiresInAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "expiresIn")

    private val refreshTokenAdapter: JsonAdapter<JwtV3RefreshToken?> =
        moshi.adapter(JwtV3RefreshToken::class.java, emptySet(),
            "jwtV3RefreshToken")

    /**
     * 29 = 21 for the prefix + 7 for the class name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("LoginV2").append(')')
    }

    override fun fromJson(reader: JsonReader): LoginV2 {
        var user: UserAuth? = null
        var token: String? = null
        var expiresIn: Long? = null
        var refreshToken: JwtV3RefreshToken? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // No key is required, and a missing key simply leaves its local null. For example,
            // {"token":"x"} yields LoginV2(null, "x", null, null).
            when (reader.selectName(options)) {
                0 -> user = userAdapter.fromJson(reader)
                1 -> token = tokenAdapter.fromJson(reader)
                2 -> expiresIn = expiresInAdapter.fromJson(reader)
                3 -> refreshToken = refreshTokenAdapter.fromJson(reader)
                -1 -> {
                    // The unknown key's value is skipped whole, even a nested object or array, so
                    // the loop stays in step with the outer object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LoginV2(user, token, expiresIn, refreshToken)
    }

    override fun toJson(writer: JsonWriter, value: LoginV2?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The write order user, token, expires_in, refresh_token matches the options order, though
        // reading does not depend on it.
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
