/*
 * Reads and writes SignUpAuth JSON with Moshi, handing the "user" object to Moshi's adapter for
 * SignUpAuthUser and the token to a nullable String adapter.
 */
package com.brilatix.app.data.signup.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class SignUpAuthJsonAdapter(moshi: Moshi) : JsonAdapter<SignUpAuth>() {
    /**
     * Index order matters: selectName returns 0 for "token" and 1 for "user", which must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "user")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "token")

    private val signUpAuthUserAdapter: JsonAdapter<SignUpAuthUser?> =
        moshi.adapter(SignUpAuthUser::class.java, emptySet(), "user")

    override fun fromJson(reader: JsonReader): SignUpAuth {
        var token: String? = null
        var user: SignUpAuthUser? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader)
                1 -> user = signUpAuthUserAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // response are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No presence tracking is needed, because an absent key simply leaves its property null; a
        // repeated key keeps its last value.
        return SignUpAuth(
            token = token,
            user = user
        )
    }

    /**
     * Null input throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, nullableValue: SignUpAuth?) {
        val value = nullableValue
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("user")
        signUpAuthUserAdapter.toJson(writer, value.user)
        writer.endObject()
    }

    /**
     * Capacity 32 is the length of "GeneratedJsonAdapter(SignUpAuth)".
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SignUpAuth").append(')')
    }
}
