/*
 * Converts the wrapper object whose single key, route, holds a Route, and passes the inner object
 * to the Route adapter taken from Moshi. Reading clears bit 0 of a mask when route is seen. When
 * it is seen, the ordinary constructor is used. Otherwise a reflective constructor that fills in
 * defaults is fetched once and cached. Writing always emits the route name and hands its value to
 * the same delegate.
 */
package com.brilatix.app.data.shuttle.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("PROTECTED_CALL_FROM_PUBLIC_INLINE", "UNCHECKED_CAST")
internal class RouteResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<RouteResponseData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("route")

    private val routeAdapter: JsonAdapter<Route?> = moshi.adapter(Route::class.java, emptySet(),
        "route")

    @Volatile
    private var constructorRef: Constructor<RouteResponseData>? = null

    /**
     * 39 is the length of GeneratedJsonAdapter(RouteResponseData).
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("RouteResponseData").append(')')
    }

    override fun fromJson(reader: JsonReader): RouteResponseData {
        var route: Route? = null

        // If route never appears, mask0 stays -1, so bit 0 remains set and the cached constructor
        // applies the default null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    route = routeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000001.inv()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            RouteResponseData(
                route
            )
        } else {
            val localConstructor: Constructor<RouteResponseData> = this.constructorRef ?:
            RouteResponseData::class.java.getDeclaredConstructor(Route::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                route,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RouteResponseData?) {
        // Only the top-level value is checked here; a null route inside it is passed on to
        // routeAdapter as it is.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("route")
        routeAdapter.toJson(writer, value_.route)
        writer.endObject()
    }
}
