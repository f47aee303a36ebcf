/*
 * Reads and writes MenuItemDetailsResponse, the outer object whose only recognised key is "data".
 * The contents of "data" are handed to the MenuItemDetailsData adapter. Any other key is skipped.
 * The constructor is chosen at the end with the same mask scheme as the other adapters, using a
 * single bit.
 */
package com.brilatix.orderahead.data.entities.menuitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class MenuItemDetailsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MenuItemDetailsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val detailsDataAdapter: JsonAdapter<MenuItemDetailsData?> =
        moshi.adapter(MenuItemDetailsData::class.java, emptySet(), "detailsData")

    @Volatile
    private var constructorRef: Constructor<MenuItemDetailsResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MenuItemDetailsResponse)"

    override fun fromJson(reader: JsonReader): MenuItemDetailsResponse {
        var detailsData: MenuItemDetailsData? = null
        // Bit 0 tracks whether "data" was read; all the other bits stay set throughout.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    detailsData = detailsDataAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xFFFFFFFE only when "data" appeared, even as JSON null. An empty object
        // {} keeps the mask at -1 and goes through the defaults constructor, which leaves
        // detailsData null.
        return if (mask == (0xFFFFFFFE).toInt()) {
            MenuItemDetailsResponse(
                detailsData = detailsData,
            )
        } else {
            // Some fields were absent: let the synthetic defaults constructor fill them in
            val localConstructor: Constructor<MenuItemDetailsResponse> = constructorRef ?:
            MenuItemDetailsResponse::class.java.getDeclaredConstructor(
                MenuItemDetailsData::class.java,
                Integer.TYPE,
                DefaultConstructorMarker::class.java
            ).also { constructorRef = it }
            localConstructor.newInstance(
                detailsData,
                mask,
                null
            )
        }

    }

    /**
     * The "data" key is always written, and a null detailsData is passed on to the nested adapter.
     */
    override fun toJson(writer: JsonWriter, value: MenuItemDetailsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        detailsDataAdapter.toJson(writer, value.detailsData)
        writer.endObject()
    }
}
