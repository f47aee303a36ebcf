/*
 * Reads and writes HomeContent as a JSON object with sixteen snake_case keys, and hands each value
 * to an adapter taken from the supplied Moshi instance. fromJson collects values into locals and
 * records in a bitmask which keys appeared. It then builds the object through the plain
 * constructor when every key from type onward was seen, or otherwise through Kotlin's defaults
 * constructor, which is looked up by reflection and cached. toJson writes the same keys back in
 * the same fixed order. The Options table, the when branches and the mask bits must stay aligned
 * index for index.
 */
package com.brilatix.app.data.homecontent.entities

import com.brilatix.app.data.navigation.entities.NavigationCommand
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import homecontent.HomeContentType
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class HomeContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeContent>() {
    /**
     * Position n in this list is what selectName returns for that key, so it maps to branch n in
     * fromJson and, for n from 1 to 15, to mask bit n; inserting a key in the middle shifts all
     * three.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid",
        "type",
        "title",
        "subtitle",
        "description",
        "image_url",
        "image_alt_text",
        "cta_url",
        "cta_label",
        "url",
        "directions",
        "display_calendar_icon",
        "display_start_at",
        "start_at",
        "end_at",
        "navigation_command")

    /**
     * One nullable String adapter serves all thirteen string fields; only the trailing name passed
     * here is tied to a particular field.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "uuid")

    private val typeAdapter: JsonAdapter<HomeContentType?> =
        moshi.adapter<HomeContentType?>(HomeContentType::class.java, emptySet(), "type")

    /**
     * Uses the boxed java.lang.Boolean type, so displayCalendarIcon can hold null instead of a
     * primitive false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "displayCalendarIcon")

    private val navigationCommandAdapter: JsonAdapter<NavigationCommand?> =
        moshi.adapter<NavigationCommand?>(NavigationCommand::class.java, emptySet(),
            "navigationCommand")

    @Volatile
    private var constructorRef: Constructor<HomeContent>? = null

    override fun fromJson(reader: JsonReader): HomeContent {
        var uuid: String? = null
        var type: HomeContentType? = null
        var title: String? = null
        var subTitle: String? = null
        var description: String? = null
        var imageUrl: String? = null
        var imageAltText: String? = null
        var ctaUrl: String? = null
        var ctaLabel: String? = null
        var url: String? = null
        var directions: String? = null
        var displayCalendarIcon: Boolean? = null
        var displayStartAt: String? = null
        var startAt: String? = null
        var endAt: String? = null
        var navigationCommand: NavigationCommand? = null
        // Starts with every bit set; reading key n (n of 1 or more) clears bit n, so a bit still
        // set means the declared default should be used. Example: JSON with only uuid, type and
        // title clears bits 1 and 2, leaving 0xFFFFFFF9.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // uuid clears no bit, so bit 0 stays set whether or not the key appears, which
                // matches the 1 in the comparison after the loop.
                0 -> uuid = stringAdapter.fromJson(reader)
                1 -> {
                    type = typeAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so it replaces the declared
                    // default with null rather than counting as absent.
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    subTitle = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    description = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    imageAltText = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    ctaUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    ctaLabel = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    url = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    directions = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    displayCalendarIcon = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    displayStartAt = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    startAt = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    endAt = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    navigationCommand = navigationCommandAdapter.fromJson(reader)
                    mask0 = mask0 and 32768.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the unmatched key and skipValue
                    // discards its whole value, including nested objects or arrays, so the loop
                    // resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFF0001 is bit 0 set and bits 1 to 15 cleared, meaning every key from type to
        // navigation_command was present, so the plain constructor is called without reflection.
        // Bits 16 to 31 are never cleared and stay 1. The 0xFFFFFFF9 example above fails this test
        // and takes the else branch.
        if (mask0 == 0xFFFF0001.toInt()) {
            return HomeContent(
                uuid = uuid,
                type = type,
                title = title,
                subTitle = subTitle,
                description = description,
                imageUrl = imageUrl,
                imageAltText = imageAltText,
                ctaUrl = ctaUrl,
                ctaLabel = ctaLabel,
                url = url,
                directions = directions,
                displayCalendarIcon = displayCalendarIcon,
                displayStartAt = displayStartAt,
                startAt = startAt,
                endAt = endAt,
                navigationCommand = navigationCommand
            )
        } else {
            // Kotlin's defaults constructor takes the sixteen values, then an Int mask, then a
            // DefaultConstructorMarker. This type list must match HomeContent's constructor
            // exactly, with Boolean boxed and the mask as a primitive int, or
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<HomeContent> = this.constructorRef ?:
                    HomeContent::class.java.getDeclaredConstructor(String::class.java,
                        HomeContentType::class.java, String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        NavigationCommand::class.java, Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java
                    ).also { this.constructorRef = it }
            // For each set bit the constructor ignores the value passed and applies the property's
            // declared default, so the null placeholders held for missing keys never reach the
            // object; the marker argument is always null.
            return localConstructor.newInstance(
                uuid,
                type,
                title,
                subTitle,
                description,
                imageUrl,
                imageAltText,
                ctaUrl,
                ctaLabel,
                url,
                directions,
                displayCalendarIcon,
                displayStartAt,
                startAt,
                endAt,
                navigationCommand,
                mask0,  /* DefaultConstructorMarker */null
            )
        }
    }

    /**
     * Rejects a null HomeContent by throwing; callers that need null written must wrap the adapter
     * with nullSafe(). Every key is emitted in Options order, and null-valued fields are written
     * or dropped according to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: HomeContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subTitle)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("image_alt_text")
        stringAdapter.toJson(writer, value_.imageAltText)
        writer.name("cta_url")
        stringAdapter.toJson(writer, value_.ctaUrl)
        writer.name("cta_label")
        stringAdapter.toJson(writer, value_.ctaLabel)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("directions")
        stringAdapter.toJson(writer, value_.directions)
        writer.name("display_calendar_icon")
        booleanAdapter.toJson(writer, value_.displayCalendarIcon)
        writer.name("display_start_at")
        stringAdapter.toJson(writer, value_.displayStartAt)
        writer.name("start_at")
        stringAdapter.toJson(writer, value_.startAt)
        writer.name("end_at")
        stringAdapter.toJson(writer, value_.endAt)
        writer.name("navigation_command")
        navigationCommandAdapter.toJson(writer, value_.navigationCommand)
        writer.endObject()
    }

    /**
     * The builder is presized to 33, the exact length of the label it returns.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("HomeContent")
        append(')')
    }
}
