/*
 * Converts ForgotPasswordRequest to and from a JSON object with keys code, email and new_password.
 * fromJson reads each key into a nullable local and ignores unknown keys. Once the object ends, it
 * checks that all three were seen. Nulls and missing keys both throw, so a returned object always
 * has every field set.
 */
package com.brilatix.app.data.forgotpassword.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ForgotPasswordRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ForgotPasswordRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "email", "new_password")

    /**
     * One int adapter serves code, and the single string adapter below serves both email and
     * new_password.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "email")

    override fun fromJson(reader: JsonReader): ForgotPasswordRequest {
        reader.beginObject()
        var code: Int? = null
        var email: String? = null
        var newPassword: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // Each branch rejects an explicit null immediately. The error carries the Kotlin
                // property name and the JSON key, which differ for newPassword.
                0 -> code = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("code", "code", reader)
                1 -> email = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("email", "email", reader)
                2 -> newPassword = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("newPassword", "new_password", reader)
            }
        }
        reader.endObject()
        // Checks run in argument order, so with several keys missing the error reports code before
        // email before new_password.
        return ForgotPasswordRequest(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader),
            newPassword = newPassword ?: throw Util.missingProperty("newPassword", "new_password", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ForgotPasswordRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        // Output keys follow the input key order: code, email, new_password.
        writer.name("new_password")
        stringAdapter.toJson(writer, value.newPassword)
        writer.endObject()
    }

    /**
     * 43 equals 21 + 21 + 1, the length of the built text.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ForgotPasswordRequest").append(')')
    }
}
