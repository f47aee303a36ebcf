/*
 * Converts Attachable to and from JSON with Moshi. fromJson walks the object's keys once, storing
 * each known value and clearing that field's bit in a mask. Afterwards it calls the primary
 * constructor if all fourteen keys were seen. Otherwise it calls the Kotlin defaults constructor,
 * looked up by reflection and cached, which fills every unseen field with its default. toJson
 * writes all fourteen fields in declaration order under the same key names that fromJson reads.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AttachableJsonAdapter(moshi: Moshi) : JsonAdapter<Attachable>() {

    /**
     * The positions here are the indices that selectName returns. Adding or reordering a key means
     * updating the when branches, the mask bits and the full-mask constant together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "title", "name",
        "image_url", "start_at", "type", "description", "duration", "subtitle", "price", "end_at",
        "rsvp_enabled", "status", "description_title")

    /**
     * One String adapter serves all eleven string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uuid")

    /**
     * Boxed types (javaObjectType) are used for duration, price and rsvp_enabled, so a JSON null
     * reads as null to match the nullable properties.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "duration")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "price")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "rsvpEnabled")

    /**
     * Caches the reflective constructor lookup. Because the field is volatile, a lookup on one
     * thread is visible to others, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Attachable>? = null

    override fun fromJson(reader: JsonReader): Attachable {
        var uuid: String? = null
        var title: String? = null
        var name: String? = null
        var imageUrl: String? = null
        var startAt: String? = null
        var type: String? = null
        var description: String? = null
        var duration: Long? = null
        var subtitle: String? = null
        var price: Int? = null
        var endAt: String? = null
        var rsvpEnabled: Boolean? = null
        var status: String? = null
        var descriptionTitle: String? = null
        // Bit i stands for the key at index i in options: uuid is 1, title 2, and so on up to
        // description_title 8192. Each branch clears its bit, even when the JSON value is null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    uuid = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    startAt = stringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    type = stringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    description = stringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    duration = longAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    subtitle = stringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    price = intAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    endAt = stringAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    rsvpEnabled = booleanAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    status = stringAdapter.fromJson(reader)
                    mask = mask and 4096.inv()
                }
                13 -> {
                    descriptionTitle = stringAdapter.fromJson(reader)
                    mask = mask and 8192.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 13 from -1 gives 0xffffc000, which means every key was present. With
        // only uuid and price present, the mask is 0xfffffdfe, so the defaults constructor runs
        // and the other twelve fields get null. Since every default is null, both paths give the
        // same values for this class.
        return if (mask == 0xffffc000.toInt()) {
            Attachable(
                uuid = uuid,
                title = title,
                name = name,
                imageUrl = imageUrl,
                startAt = startAt,
                type = type,
                description = description,
                duration = duration,
                subtitle = subtitle,
                price = price,
                endAt = endAt,
                rsvpEnabled = rsvpEnabled,
                status = status,
                descriptionTitle = descriptionTitle
            )
        } else {
            // The type list must match Attachable's synthetic constructor exactly. It has the
            // fourteen properties in order, with Long, Int and Boolean boxed, then the Int mask
            // and the marker. Changing any property without updating this list makes the lookup
            // throw NoSuchMethodException.
            val localConstructor: Constructor<Attachable> = this.constructorRef ?:
                Attachable::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Long::class.javaObjectType,
                    String::class.java, Int::class.javaObjectType, String::class.java,
                    Boolean::class.javaObjectType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The arguments follow the same order as the type list, and the trailing null fills
            // the DefaultConstructorMarker slot.
            localConstructor.newInstance(
                uuid,
                title,
                name,
                imageUrl,
                startAt,
                type,
                description,
                duration,
                subtitle,
                price,
                endAt,
                rsvpEnabled,
                status,
                descriptionTitle,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws here, so nullable use needs nullSafe(). Null properties are still handed
     * to their adapters.
     */
    override fun toJson(writer: JsonWriter, value: Attachable?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("start_at")
        stringAdapter.toJson(writer, value.startAt)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("duration")
        longAdapter.toJson(writer, value.duration)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("price")
        intAdapter.toJson(writer, value.price)
        writer.name("end_at")
        stringAdapter.toJson(writer, value.endAt)
        writer.name("rsvp_enabled")
        booleanAdapter.toJson(writer, value.rsvpEnabled)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("description_title")
        stringAdapter.toJson(writer, value.descriptionTitle)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Attachable)"
    }
}
