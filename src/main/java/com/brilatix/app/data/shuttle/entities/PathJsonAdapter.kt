/*
 * Converts Path to and from a JSON object with eight known keys, using one Moshi adapter per value
 * type. These are a list-of-Stop adapter, a String adapter shared by four keys, a boxed Boolean
 * adapter shared by two, and a generic object adapter for custom_schedule. fromJson matches each
 * key to its index in options, decodes it with the matching adapter, and clears that key's bit in
 * a mask. The final mask chooses between the primary constructor and a cached reflective one that
 * applies defaults. toJson writes all eight keys in a fixed order.
 */
package com.brilatix.app.data.shuttle.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PathJsonAdapter(moshi: Moshi) : JsonAdapter<Path>() {

    /**
     * The order here fixes the indices that selectName returns, which the cases in fromJson and
     * the mask bits rely on: index n clears bit 2^n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "stops",
        "id",
        "name",
        "route_id",
        "active",
        "schedule",
        "hide_details",
        "custom_schedule"
    )

    /**
     * Built from a parameterized List<Stop> type, so each element is decoded as a Stop.
     */
    private val stopsAdapter: JsonAdapter<List<Stop>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Stop::class.java
        ),
        emptySet(),
        "stops"
    )

    /**
     * Shared by id, name, route_id and schedule. The "id" argument does not tie it to that key.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * javaObjectType requests java.lang.Boolean, matching the nullable active and hideDetails
     * properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "active"
    )

    /**
     * Decodes custom_schedule into Moshi's generic object form, such as a map, list, string,
     * number or boolean, depending on the JSON value.
     */
    private val objectAdapter: JsonAdapter<Any?> = moshi.adapter(
        Any::class.java,
        emptySet(),
        "customSchedule"
    )

    @Volatile
    private var cachedConstructor: Constructor<Path>? = null

    override fun fromJson(reader: JsonReader): Path? {
        var stops: List<Stop>? = null
        var id: String? = null
        var name: String? = null
        var routeId: String? = null
        var active: Boolean? = null
        var schedule: String? = null
        var hideDetails: Boolean? = null
        var customSchedule: Any? = null
        // Eight keys use bits 0 to 7. With all of them present, -1 and not 255 gives -256.
        var mask1 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value. An explicit JSON null still clears
                // the bit and is passed as null.
                0 -> {
                    stops = stopsAdapter.fromJson(reader)
                    mask1 = mask1 and 1.inv()
                }
                1 -> {
                    id = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 2.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 4.inv()
                }
                3 -> {
                    routeId = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 8.inv()
                }
                4 -> {
                    active = booleanAdapter.fromJson(reader)
                    mask1 = mask1 and 16.inv()
                }
                5 -> {
                    schedule = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 32.inv()
                }
                6 -> {
                    hideDetails = booleanAdapter.fromJson(reader)
                    mask1 = mask1 and 64.inv()
                }
                7 -> {
                    customSchedule = objectAdapter.fromJson(reader)
                    mask1 = mask1 and 128.inv()
                }
                -1 -> {
                    // Keys outside options are dropped together with their values, so extra fields
                    // do not stop decoding.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All fields present: use the primary constructor, otherwise the defaults-aware one
        return if (mask1 == -256) {
            Path(
                stops = stops,
                id = id,
                name = name,
                routeId = routeId,
                active = active,
                schedule = schedule,
                hideDetails = hideDetails,
                customSchedule = customSchedule
            )
        } else {
            // Example: JSON with only "id" and "name" ends with mask1 = -1 and not 6 = -7, so this
            // branch runs. The six still-set bits make the constructor use null defaults for the
            // other properties.
            val constructorRef = cachedConstructor ?: run {
                // Order and types must mirror the primary constructor's parameters, followed by
                // the Int mask and the marker. Boolean::class.javaObjectType matches the Boolean?
                // parameters, and any mismatch makes getDeclaredConstructor throw.
                val types = arrayOf<Class<*>?>(
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Any::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )

                Path::class.java.getDeclaredConstructor(*types)
                    .also { cachedConstructor = it }
            }

            // Arguments follow the types array. The mask comes from the loop above, and the final
            // null fills the marker parameter.
            constructorRef.newInstance(
                stops,
                id,
                name,
                routeId,
                active,
                schedule,
                hideDetails,
                customSchedule,
                mask1,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Path?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Keys go out in the same order as options, each name followed by its value's adapter.
        // Null properties are still handed to their adapters.
        writer.beginObject()
        writer.name("stops")
        stopsAdapter.toJson(writer, value.stops)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("route_id")
        stringAdapter.toJson(writer, value.routeId)
        writer.name("active")
        booleanAdapter.toJson(writer, value.active)
        writer.name("schedule")
        stringAdapter.toJson(writer, value.schedule)
        writer.name("hide_details")
        booleanAdapter.toJson(writer, value.hideDetails)
        writer.name("custom_schedule")
        objectAdapter.toJson(writer, value.customSchedule)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(26).apply {
            append("GeneratedJsonAdapter(")
                .append("Path")
            append(')')
        }.toString()
}
