/*
 * Reads and writes ValidateCodeRequest as a JSON object with keys code and email, skipping any
 * others on input. Values are collected into nullable locals while scanning the object.
 * Construction happens only after endObject, when an absent key throws a missing-property error,
 * just as a JSON null throws during the scan.
 */
package com.brilatix.app.data.forgotpassword.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ValidateCodeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ValidateCodeRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "email")

    /**
     * Requested for the primitive int type, matching the non-null code property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "email")

    override fun fromJson(reader: JsonReader): ValidateCodeRequest {
        reader.beginObject()
        var code: Int? = null
        var email: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A null code or email is rejected immediately; a repeated key overwrites the
                // earlier value.
                0 -> code = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("code", "code", reader)
                1 -> email = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("email", "email", reader)
            }
        }
        reader.endObject()
        // Code is checked first, so an object missing both keys reports code.
        return ValidateCodeRequest(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader)
        )
    }

    /**
     * Writes code then email, after rejecting a null value.
     */
    override fun toJson(writer: JsonWriter, value: ValidateCodeRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    /**
     * 41 is 21 + 19 + 1, the exact length of the built text.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ValidateCodeRequest").append(')')
    }
}
