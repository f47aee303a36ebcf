/*
 * Reads and writes a Stop as a JSON object with nine known keys, sending each value to a nested
 * adapter from the given Moshi, with one String adapter shared by the four text fields and one
 * Double adapter by both coordinates. fromJson gathers values into locals and a bit mask, then
 * builds the Stop through the primary constructor or a reflectively found, cached default-argument
 * constructor.
 */
package com.brilatix.app.data.shuttle.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StopJsonAdapter(moshi: Moshi) : JsonAdapter<Stop>() {

    /**
     * Stays null until a read misses at least one key; volatile so a constructor stored by one
     * thread is visible to others, and a concurrent first lookup just repeats the work.
     */
    @Volatile
    var constructorRef: Constructor<Stop>? = null

    /**
     * This order fixes the indexes selectName returns, 0 for "id" through 8 for "vehicles",
     * matching the when branches below.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "path_id", "name", "description", "latitude", "longitude",
        "schedule", "custom_schedule", "vehicles")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

    /**
     * With Any as the target, "schedule" keeps whatever generic form Moshi builds for the JSON
     * value rather than a typed class.
     */
    val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "schedule")

    val customScheduleListAdapter: JsonAdapter<List<CustomSchedule>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        CustomSchedule::class.java), emptySet(), "customSchedule")

    val vehiclesListAdapter: JsonAdapter<List<Any>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java),
        emptySet(), "vehicles")

    override fun toString(): String {
        return "GeneratedJsonAdapter(Stop)"
    }

    override fun fromJson(reader: JsonReader): Stop {
        reader.beginObject()
        var id: String? = null
        var pathId: String? = null
        var name: String? = null
        var description: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var schedule: Any? = null
        var customSchedule: List<CustomSchedule>? = null
        var vehicles: List<Any>? = null
        // Bit i stands for option i; all nine start set and each branch clears its own bit, so a
        // key with a JSON null value still counts as present, and a repeated key overwrites the
        // earlier value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    pathId = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    name = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    description = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    latitude = this.doubleAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    longitude = this.doubleAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    schedule = this.anyAdapter.fromJson(reader)
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    customSchedule = this.customScheduleListAdapter.fromJson(reader)
                    mask0 = mask0 and (128.inv())
                }
                8 -> {
                    vehicles = this.vehiclesListAdapter.fromJson(reader)
                    mask0 = mask0 and (256.inv())
                }
            }
        }
        reader.endObject()
        // -512 has exactly bits 0 to 8 cleared, the state left when all nine keys appeared.
        if (mask0 == -512) {
            return Stop(
                id, pathId, name, description, latitude, longitude,
                schedule, customSchedule, vehicles
            )
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor
            var localConstructor: Constructor<Stop>? = this.constructorRef

            if (localConstructor == null) {
                // The parameter types mirror the nine properties in order, then the Int mask and
                // the marker type; any mismatch makes this lookup throw.
                localConstructor = Stop::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Double::class.javaObjectType, Double::class.javaObjectType, Any::class.java,
                    List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // For JSON holding only "id" and "name", mask0 is -1 with bits 0 and 2 cleared, which
            // is -6; the still-set bits make the constructor use declared defaults for pathId,
            // description and the rest, and the final null fills its marker parameter.
            return localConstructor!!.newInstance(id, pathId, name, description, latitude,
                longitude, schedule, customSchedule, vehicles, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Stop?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written, including those whose value is null, which is handed to the nested
        // adapter.
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("path_id")
        this.stringAdapter.toJson(writer, value.pathId)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("description")
        this.stringAdapter.toJson(writer, value.description)
        writer.name("latitude")
        this.doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        this.doubleAdapter.toJson(writer, value.longitude)
        writer.name("schedule")
        this.anyAdapter.toJson(writer, value.schedule)
        writer.name("custom_schedule")
        this.customScheduleListAdapter.toJson(writer, value.customSchedule)
        writer.name("vehicles")
        this.vehiclesListAdapter.toJson(writer, value.vehicles)
        writer.endObject()
    }
}
