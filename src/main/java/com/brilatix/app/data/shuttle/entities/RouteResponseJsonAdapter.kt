/*
 * Converts the outer response object, whose only recognised key, data, maps to the Kotlin property
 * responseData. The inner object is handed to the RouteResponseData adapter. The read path tracks
 * with a one-bit mask whether data appeared. It uses the plain constructor when data appeared and
 * a cached reflective one that fills in defaults when it did not. The write path always emits
 * data.
 */
package com.brilatix.app.data.shuttle.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("PROTECTED_CALL_FROM_PUBLIC_INLINE", "UNCHECKED_CAST")
internal class RouteResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RouteResponse>() {

    /**
     * This matches the JSON name data, not the property name responseData used for the delegate
     * and the field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableRouteResponseDataAdapter: JsonAdapter<RouteResponseData?> =
        moshi.adapter(RouteResponseData::class.java, emptySet(), "responseData")

    @Volatile
    private var constructorRef: Constructor<RouteResponse>? = null

    /**
     * 35 is the length of GeneratedJsonAdapter(RouteResponse).
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RouteResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): RouteResponse {
        var responseData: RouteResponseData? = null

        // Example: an empty object {} leaves mask0 at -1, which differs from 0xfffffffe. The
        // reflective branch then builds RouteResponse with responseData defaulted to null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    responseData = nullableRouteResponseDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000001.inv()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            RouteResponse(
                responseData
            )
        } else {
            val localConstructor: Constructor<RouteResponse> = this.constructorRef ?: RouteResponse::
            class.java.getDeclaredConstructor(RouteResponseData::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                responseData,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RouteResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableRouteResponseDataAdapter.toJson(writer, value_.responseData)
        writer.endObject()
    }
}
