/*
 * Converts UserInfoAccount to and from a JSON object keyed "id" and "landlord", handing both
 * values to one nullable String adapter taken from the Moshi instance. Keys may come in any order,
 * and either may be absent or null, which leaves that property null.
 */
package com.brilatix.app.data.userinfo.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

 internal class UserInfoAccountJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfoAccount>() {
    /**
     * The order here fixes what selectName returns: 0 for "id", 1 for "landlord", and -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", 
        "landlord")

    private val stringNullableAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "id")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): UserInfoAccount {
        reader.beginObject()
        var accountId: String? = null
        var landlord: String? = null
        while (reader.hasNext()) {
            // A key that appears twice is read twice, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> accountId = stringNullableAdapter.fromJson(reader)
                1 -> landlord = stringNullableAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserInfoAccount(
            id = accountId,
            landlord = landlord
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: UserInfoAccount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Both keys are written every time; whether a null value appears as an explicit null
        // depends on the writer's serializeNulls setting.
        stringNullableAdapter.toJson(writer, value_.id)
        writer.name("landlord")
        stringNullableAdapter.toJson(writer, value_.landlord)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserInfoAccount)"
}
