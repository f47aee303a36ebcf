/*
 * Converts the object holding a routes array, reading and writing it through a List<Route> adapter
 * that Moshi builds from the parameterized type. That list adapter relies on the Route adapter for
 * each element. Reading marks in bit 0 of a mask whether routes was present. If it was, the
 * ordinary constructor is called; otherwise a reflective constructor that applies defaults is
 * looked up once and kept in constructorRef.
 */
package com.brilatix.app.data.shuttle.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("PROTECTED_CALL_FROM_PUBLIC_INLINE", "UNCHECKED_CAST")
internal class RoutesResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<RoutesResponseData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("routes")

    /**
     * The element type comes from Types.newParameterizedType, because List<Route> cannot be
     * written as a plain class literal at runtime.
     */
    private val listOfRouteAdapter: JsonAdapter<List<Route>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Route::class.java), emptySet(),
                    "routes")

    @Volatile
    private var constructorRef: Constructor<RoutesResponseData>? = null

    /**
     * 40 is the length of GeneratedJsonAdapter(RoutesResponseData).
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RoutesResponseData").append(')')
    }

    override fun fromJson(reader: JsonReader): RoutesResponseData {
        var routes: List<Route>? = null

        // Only the presence of the routes key decides which constructor branch runs, not what
        // value the delegate returned for it. A second routes key replaces the first list.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    routes = listOfRouteAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000001.inv()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            RoutesResponseData(
                    routes
            )
        } else {
            val localConstructor: Constructor<RoutesResponseData> = this.constructorRef ?:
            RoutesResponseData::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                    routes,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RoutesResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("routes")
        listOfRouteAdapter.toJson(writer, value_.routes)
        writer.endObject()
    }
}
