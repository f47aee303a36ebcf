/*
 * Converts DisplayInfo to and from a JSON object with five string keys, all using one shared
 * String adapter. fromJson records in a bit mask which keys it read. It then calls either the
 * primary constructor or a defaults constructor, which is looked up by reflection and cached in
 * constructorRef. toJson writes the same five keys back in a fixed order.
 */
package com.brilatix.orderahead.data.entities.menuitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class DisplayInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DisplayInfo>() {
    /**
     * selectName returns an index in this order, so the when branches 0 to 4 must stay in step
     * with it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "description_1", "description_2", "image_1", "image_2")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<DisplayInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DisplayInfo)"

    override fun fromJson(reader: JsonReader): DisplayInfo {
        var title: String? = null
        var description1: String? = null
        var description2: String? = null
        var image1: String? = null
        var image2: String? = null
        // The mask starts with every bit set, and bit n is cleared once key n is read. A bit still
        // set marks a property the defaults constructor must fill. A repeated key overwrites the
        // earlier value and clears the same bit again.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    description1 = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    description2 = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    image1 = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    image2 = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }

                -1 -> {
                    // An unknown key has both its name and its value consumed, so the loop can
                    // move on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFE0 has only bits 0 to 4 cleared, which means all five keys were present. For
        // example, {"title":"A","image_1":"x"} leaves the mask at 0xFFFFFFF6, so description1,
        // description2 and image2 take their defaults. A key sent as JSON null still clears its
        // bit and passes null.
        return  if (mask == (0xFFFFFFE0).toInt()) {
            DisplayInfo(
                title = title,
                description1 = description1,
                description2 = description2,
                image1 = image1,
                image2 = image2,
            )
        } else {
            // Some fields were absent: let the synthetic defaults constructor fill them in
            val localConstructor: Constructor<DisplayInfo> = constructorRef ?:
            DisplayInfo::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Integer.TYPE,
                DefaultConstructorMarker::class.java
            ).also { constructorRef = it }
            localConstructor.newInstance(
                title,
                description1,
                description2,
                image1,
                image2,
                mask,
                null
            )
        }

    }

    /**
     * A null value is rejected rather than written. Every key is written even when its property is
     * null, and the writer decides whether null pairs appear.
     */
    override fun toJson(writer: JsonWriter, value: DisplayInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description_1")
        stringAdapter.toJson(writer, value.description1)
        writer.name("description_2")
        stringAdapter.toJson(writer, value.description2)
        writer.name("image_1")
        stringAdapter.toJson(writer, value.image1)
        writer.name("image_2")
        stringAdapter.toJson(writer, value.image2)
        writer.endObject()
    }
}
