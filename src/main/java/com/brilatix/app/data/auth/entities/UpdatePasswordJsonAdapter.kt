/*
 * Reads and writes UpdatePassword as a JSON object whose two keys are both required and non-null.
 * fromJson fills nullable local variables, rejects a JSON null as soon as it is read, and rejects
 * a missing key only after the object is closed. toJson writes password and then new_password,
 * using one shared String adapter for both.
 */
package com.brilatix.app.data.auth.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class UpdatePasswordJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdatePassword>() {
    private val options: JsonReader.Options = JsonReader.Options.of("password", "new_password")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "password"
    )

    override fun fromJson(reader: JsonReader): UpdatePassword {
        reader.beginObject()
        var password: String? = null
        var newPassword: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The error messages name both the Kotlin property and the JSON key, which differ
                // for newPassword and new_password.
                0 -> password =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "password", "password", reader
                        )
                1 -> newPassword =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newPassword", "new_password", reader)
            }
        }
        reader.endObject()
        // Example: {"password":"a"} gets through the loop but fails here with a missing-property
        // error for newPassword. By contrast, {"password":"a","new_password":null} fails earlier,
        // inside the loop.
        return UpdatePassword(
                password = password ?: throw Util.missingProperty("password", "password", reader),
                newPassword = newPassword ?: throw Util.missingProperty("newPassword", "new_password", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdatePassword?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("new_password")
        stringAdapter.toJson(writer, value_.newPassword)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming UpdatePassword, which is what appears when the adapter is
     * printed.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("UpdatePassword").append(')')
    }
}
