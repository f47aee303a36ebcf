/*
 * Converts AmenityDetails to and from JSON objects with Moshi, using one shared String adapter for
 * all thirteen properties. fromJson reads the object once, stores each recognised key's value and
 * clears that key's bit in a mask. The mask then decides between the plain constructor and
 * Kotlin's default-argument constructor. toJson writes the same thirteen keys in a fixed order.
 * The options list, the when branches and the mask bits share one index order, so all three must
 * change together.
 */
package com.brilatix.app.data.amenities.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AmenityDetailsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AmenityDetails>() {
  /**
   * selectName returns the index of the matched key in this list, or -1 for a key not in it. That
   * index picks both the when branch and the mask bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "slug", "name",
      "name_uuid", "description", "description_uuid", "html_description", "image_url",
      "image_url_uuid", "icon_class", "type", "directions", "image_alt_text")

  /**
   * A single nullable String adapter serves every property, because all thirteen are String?.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  @Volatile
  private var constructorRef: Constructor<AmenityDetails>? = null

  public override fun fromJson(reader: JsonReader): AmenityDetails {
    var uuid: String? = null
    var slug: String? = null
    var name: String? = null
    var nameUuid: String? = null
    var description: String? = null
    var descriptionUuid: String? = null
    var htmlDescription: String? = null
    var imageUrl: String? = null
    var imageUrlUuid: String? = null
    var iconClass: String? = null
    var type: String? = null
    var directions: String? = null
    var imageAltText: String? = null
    // Starts with all bits set. Bit i stays set until the key at options index i is read. An
    // explicit JSON null also clears the bit and passes null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          uuid = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          slug = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          nameUuid = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          description = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          descriptionUuid = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          htmlDescription = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          imageUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          imageUrlUuid = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          iconClass = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          directions = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          imageAltText = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffe000 has exactly bits 0 to 12 cleared, meaning every key appeared. Example: a body
    // with only uuid and name leaves mask0 at 0xfffffffa, which does not match, so the else branch
    // runs.
    if (mask0 == 0xffffe000.toInt()) {
      return AmenityDetails(
        uuid,
        slug,
        name,
        nameUuid,
        description,
        descriptionUuid,
        htmlDescription,
        imageUrl,
        imageUrlUuid,
        iconClass,
        type,
        directions,
        imageAltText
      )
    } else {
      // Kotlin's default-argument constructor takes the thirteen Strings, the Int mask and a
      // marker. Each set bit tells it to use that parameter's declared default, here null.
      val localConstructor: Constructor<AmenityDetails> = this.constructorRef ?:
          AmenityDetails::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
        uuid,
        slug,
        name,
        nameUuid,
        description,
        descriptionUuid,
        htmlDescription,
        imageUrl,
        imageUrlUuid,
        iconClass,
        type,
        directions,
        imageAltText,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AmenityDetails?) {
    if (value_ == null) {
      // A null value cannot be written as an object. Wrapping the adapter with nullSafe() handles
      // null before this method is reached.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, including null ones. Whether null pairs appear in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("name_uuid")
    stringAdapter.toJson(writer, value_.name_uuid)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("description_uuid")
    stringAdapter.toJson(writer, value_.description_uuid)
    writer.name("html_description")
    stringAdapter.toJson(writer, value_.html_description)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.image_url)
    writer.name("image_url_uuid")
    stringAdapter.toJson(writer, value_.image_url_uuid)
    writer.name("icon_class")
    stringAdapter.toJson(writer, value_.icon_class)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("directions")
    stringAdapter.toJson(writer, value_.directions)
    writer.name("image_alt_text")
    stringAdapter.toJson(writer, value_.imageAltText)
    writer.endObject()
  }

  /**
   * 36 is the exact length of the result: 21 characters of prefix, 14 for the class name and 1 for
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AmenityDetails").append(')') }
}
