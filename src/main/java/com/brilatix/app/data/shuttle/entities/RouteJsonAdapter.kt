/*
 * Reads and writes Route as a JSON object keyed paths, id, name, description and status, using one
 * delegate adapter per value type taken from Moshi. fromJson walks the object once, matches names
 * against a prebuilt option table and records in a bit mask which keys it saw. That mask decides
 * between the plain constructor and a cached reflective one that fills unseen fields with
 * defaults. toJson writes the same five names in a fixed order.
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
internal class RouteJsonAdapter(moshi: Moshi) : JsonAdapter<Route>() {

    /**
     * The indexes here are the branch numbers selectName returns in fromJson, so reordering these
     * names means reordering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("paths", "id", "name",
        "description", "status")

    private val listOfPathAdapter: JsonAdapter<List<Path>?> = moshi.adapter(Types.newParameterizedType(List::
            class.java, Path::class.java), emptySet(), "paths")

    /**
     * This adapter is shared by id, name and description, since all three are nullable strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "status")

    /**
     * The constructor is looked up on the first read that lacks a key and reused after that. Two
     * threads may both look it up, and each stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Route>? = null

    /**
     * The capacity 27 is exactly the length of GeneratedJsonAdapter(Route).
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Route").append(')')
    }

    override fun fromJson(reader: JsonReader): Route {
        var paths: List<Path>? = null
        var id: String? = null
        var name: String? = null
        var description: String? = null
        var status: Int? = null

        // The mask starts with every bit set, and each key read clears its own bit, from bit 0 for
        // paths up to bit 4 (0x10) for status. A repeated key overwrites the earlier value and
        // clears the same bit again.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    paths = listOfPathAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000001.inv()
                }
                1 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000002.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000004.inv()
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000008.inv()
                }
                4 -> {
                    status = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000010.inv()
                }
            }
        }
        reader.endObject()
        // All five defaulted fields were read: no defaults needed
        return if (mask0 == 0xffffffe0.toInt()) {
            Route(
                paths,
                id,
                name,
                description,
                status
            )
        } else {
            // Example: if only id and status are present, mask0 is 0xffffffed, leaving bits 0, 2
            // and 3 set, so paths, name and description take their declared defaults.
            val localConstructor: Constructor<Route> = this.constructorRef ?: Route::class.java.getDeclaredConstructor(List::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                paths,
                id,
                name,
                description,
                status,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Route?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paths")
        listOfPathAdapter.toJson(writer, value_.paths)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
