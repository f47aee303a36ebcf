/*
 * Converts UserCredentialGroupsResponse to and from a JSON object whose only recognised key,
 * "data", holds an array of UserCredentialGroup objects. The element adapter is requested from
 * Moshi for the parameterized List type, so each array entry is parsed by whatever adapter Moshi
 * has for UserCredentialGroup. While reading, a bit mask records whether "data" appeared, which
 * decides between the direct constructor and the reflective default-arguments one.
 */
package com.brilatix.mobileaccess.data.mobileaccess.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class UserCredentialGroupsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserCredentialGroupsResponse>() {
    /**
     * selectName returns the position of a matching name in this list, so "data" must stay at
     * index 0 to line up with the branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val listOfUserCredentialGroupAdapter: JsonAdapter<List<UserCredentialGroup>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, UserCredentialGroup::class.java),
        emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<UserCredentialGroupsResponse>? = null

    override fun fromJson(reader: JsonReader): UserCredentialGroupsResponse {
        var `data`: List<UserCredentialGroup>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    `data` = listOfUserCredentialGroupAdapter.fromJson(reader)
                    // A repeated "data" key overwrites the earlier list, while the mask bit simply
                    // stays cleared.
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            // Every parameter was read, so the constructor can be called directly
            @Suppress("UNCHECKED_CAST")
            UserCredentialGroupsResponse(
                `data` = `data`
            )
        } else {
            // Missing parameters take their defaults through the synthetic constructor
            val constructorRef = this.constructorRef ?:
            UserCredentialGroupsResponse::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, kotlin.jvm.internal.DefaultConstructorMarker::class.java).also {
                this.constructorRef = it }
            // Bit 0 still set tells the constructor to use the declared default, which is null. A
            // missing key and "data": null therefore give the same result.
            val localResult = constructorRef.newInstance(`data`, mask0, null)
            localResult
        }
    }

    override fun toJson(writer: JsonWriter, value: UserCredentialGroupsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfUserCredentialGroupAdapter.toJson(writer, value.`data`)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("UserCredentialGroupsResponse").append(')')
        }
}
