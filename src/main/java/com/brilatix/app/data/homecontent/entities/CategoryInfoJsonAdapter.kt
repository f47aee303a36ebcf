/*
 * Reads and writes CategoryInfo JSON objects with eleven keys, using one shared String adapter and
 * one Boolean adapter. fromJson walks the object once and stores each recognised value. For every
 * defaulted property it sees, it clears a bit in mask0. It then chooses between the plain
 * constructor and Kotlin's synthetic defaults constructor, which it finds by reflection and
 * caches. toJson writes all eleven keys back in the order of options.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class CategoryInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryInfo>() {
    /**
     * Index i here is case i in fromJson and also the constructor parameter position whose mask
     * bit that case clears, so adding or moving a name means renumbering both.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("uuid", "active", "type", "title", "subtitle", "description_title",
            "image_url", "image_alt_text", "start_at", "rsvp_enabled", "message")

    /**
     * One String adapter serves all nine string keys, and the Boolean adapter below serves both
     * boolean keys.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "uuid")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "active")

    @Volatile
    private var constructorRef: Constructor<CategoryInfo>? = null

    public override fun fromJson(reader: JsonReader): CategoryInfo? {
        // Bit i stands for constructor parameter i; a bit that stays set means the key was absent,
        // so that parameter takes its default.
        var mask0 = -1
                        reader.beginObject()
                var uuid: String? = null
                var active: Boolean? = null
                var type: String? = null
                var title: String? = null
                var subTitle: String? = null
                var descriptionTitle: String? = null
                var imageUrl: String? = null
                var imageAltText: String? = null
                var startAt: String? = null
                var rsvpEnabled: Boolean? = null
                var message: String? = null
            while (reader.hasNext()) {
              when (reader.selectName(options)) {
                  -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                  }
                  // uuid has no default, so reading it clears no bit, and when the key is missing
                  // uuid simply stays null.
                  0 -> uuid = stringAdapter.fromJson(reader)
                  1 -> {
                    val newValue = booleanAdapter.fromJson(reader)
                    active = newValue
                    // A JSON null still clears bit 1, so active becomes null rather than the
                    // default false.
                    mask0 = mask0 and 0xfffffffd.toInt()
                  }
                  2 -> {
                    val newValue = stringAdapter.fromJson(reader)
                    type = newValue
                    mask0 = mask0 and 0xfffffffb.toInt()
                  }
                  3 -> {
                    val newValue = stringAdapter.fromJson(reader)
                    title = newValue
                    mask0 = mask0 and 0xfffffff7.toInt()
                  }
                  4 -> {
                    val newValue = stringAdapter.fromJson(reader)
                    subTitle = newValue
                    mask0 = mask0 and 0xffffffef.toInt()
                  }
                  5 -> {
                    val newValue = stringAdapter.fromJson(reader)
                    descriptionTitle = newValue
                    mask0 = mask0 and 0xffffffdf.toInt()
                  }
                  6 -> {
                    val newValue = stringAdapter.fromJson(reader)
                    imageUrl = newValue
                    mask0 = mask0 and 0xffffffbf.toInt()
                  }
                  7 -> {
                    val newValue = stringAdapter.fromJson(reader)
                    imageAltText = newValue
                    mask0 = mask0 and 0xffffff7f.toInt()
                  }
                  8 -> {
                    val newValue = stringAdapter.fromJson(reader)
                    startAt = newValue
                    // start_at is parameter 8, and 0xfffffeff is every bit except 0x100.
                    mask0 = mask0 and 0xfffffeff.toInt()
                  }
                  9 -> {
                    val newValue = booleanAdapter.fromJson(reader)
                    rsvpEnabled = newValue
                    mask0 = mask0 and 0xfffffdff.toInt()
                  }
                  10 -> {
                    val newValue = stringAdapter.fromJson(reader)
                    message = newValue
                    mask0 = mask0 and 0xfffffbff.toInt()
                  }
              }
            }
            reader.endObject()
                // 0xfffff801 has bits 1 to 10 cleared and bit 0 still set, because uuid never
                // clears its bit; it means every defaulted key was present. Example: an object
                // missing only message keeps bit 10 (0x400) set, giving 0xfffffc01, so the
                // reflective path supplies the empty-string default for message.
                if (mask0 == 0xfffff801.toInt()) {
                    return CategoryInfo(
                    uuid = uuid,
                    active = active,
                    type = type,
                    title = title,
                    subTitle = subTitle,
                    descriptionTitle = descriptionTitle,
                    imageUrl = imageUrl,
                    imageAltText = imageAltText,
                    startAt = startAt,
                    rsvpEnabled = rsvpEnabled,
                    message = message
                  )
                          } else {
                  // The types list the eleven properties, with the Booleans as boxed objects to
                  // match the nullable Boolean? parameters, followed by the int mask and
                  // DefaultConstructorMarker. Two threads may both do the lookup on the first
                  // call; after that, the value in the volatile field is reused.
                  val localConstructor: Constructor<CategoryInfo> =
                                  this.constructorRef ?:
                          CategoryInfo::class.java.getDeclaredConstructor(String::class.java,
                      Boolean::class.javaObjectType, String::class.java, String::class.java,
                      String::class.java, String::class.java, String::class.java, String::class.java,
                      String::class.java, Boolean::class.javaObjectType, String::class.java, 
                      Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                                  this.constructorRef = it
                  }
                  // Bit 0 may still be set here, but uuid has no default, so the passed uuid is
                  // used whatever that bit holds.
                  return localConstructor.newInstance(
                  /* uuid = */ uuid,
                  /* active = */ active,
                  /* type = */ type,
                  /* title = */ title,
                  /* subTitle = */ subTitle,
                  /* descriptionTitle = */ descriptionTitle,
                  /* imageUrl = */ imageUrl,
                  /* imageAltText = */ imageAltText,
                  /* startAt = */ startAt,
                  /* rsvpEnabled = */ rsvpEnabled,
                  /* message = */ message,
                  /* mask0 = */ mask0,
                  /* constructorMarker = */ null
                )
        }
    }

    public override fun toJson(writer: JsonWriter, value: CategoryInfo?): Unit {
        // A null value throws, as in the other adapters; wrap this adapter with nullSafe()
        // wherever nulls occur.
        if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
                        writer.beginObject()
                // All eleven keys are written unconditionally and in option order; whether a null
                // property shows up in the output depends on the JsonWriter's serializeNulls
                // setting.
                writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)

        writer.name("active")
        booleanAdapter.toJson(writer, value.active)

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subTitle)

        writer.name("description_title")
        stringAdapter.toJson(writer, value.descriptionTitle)

        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)

        writer.name("image_alt_text")
        stringAdapter.toJson(writer, value.imageAltText)

        writer.name("start_at")
        stringAdapter.toJson(writer, value.startAt)

        writer.name("rsvp_enabled")
        booleanAdapter.toJson(writer, value.rsvpEnabled)

        writer.name("message")
        stringAdapter.toJson(writer, value.message)

                writer.endObject()
            }

    /**
     * 34 is only the initial StringBuilder capacity, and the result reads
     * GeneratedJsonAdapter(CategoryInfo).
     */
    public override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("CategoryInfo").append(')') }
}
