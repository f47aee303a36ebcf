/*
 * Converts between a SecondaryContent and a JSON object with the names image_url, name and uuid.
 * fromJson reads each known name through one shared String adapter and clears that name's bit in
 * mask0. After the object closes, if the low three bits are all clear it calls the constructor
 * directly. Anything else goes through a cached reflective constructor, so absent names get their
 * declared defaults. toJson writes all three names in the fixed order of options.
 */
package com.brilatix.app.data.buildings.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
public class SecondaryContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SecondaryContent>() {
  /**
   * The index in this list is the selectName result, the when branch and the mask bit all at once:
   * "uuid" is 2 and clears bit 0x4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image_url", "name", "uuid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  /**
   * Filled on the first read that lacks a name and reused after that; Volatile makes it visible to
   * other threads.
   */
  @Volatile
  private var constructorRef: Constructor<SecondaryContent>? = null

  public override fun fromJson(reader: JsonReader): SecondaryContent {
    var imageUrl: String? = null
    var name: String? = null
    var uuid: String? = null
    // Starts with every bit set. Reading a name clears its bit even if the value is null, so an
    // explicit null is kept instead of the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          imageUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          uuid = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with bits 0, 1 and 2 cleared, meaning all three names were read.
    if (mask0 == 0xfffffff8.toInt()) {
      return SecondaryContent(
        imageUrl = imageUrl,
        name = name,
        uuid = uuid
      )
    } else {
      // For example, reading only "name" leaves mask0 at 0xfffffffd, with bits 0 and 2 still set,
      // so imageUrl and uuid take their declared defaults from SecondaryContent.
      @Suppress("UNCHECKED_CAST", "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
          "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
      // Three String parameters, then the Int mask and DefaultConstructorMarker, which is the
      // shape of the Kotlin defaults constructor; the lookup runs once and is stored in
      // constructorRef.
      val localConstructor: Constructor<SecondaryContent> = this.constructorRef ?:
          SecondaryContent::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          /* 0 imageUrl */imageUrl,
          /* 1 name */name,
          /* 2 uuid */uuid,
          /* 3 mask0 */mask0,
          /* 4 DefaultConstructorMarker */null)
    }
  }

  /**
   * Unlike fromJson, no defaults apply here: each property, null or not, goes to the String
   * adapter under its name.
   */
  public override fun toJson(writer: JsonWriter, value_: SecondaryContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.endObject()
  }

  /**
   * 38 is the exact length: 20 for "GeneratedJsonAdapter", plus 1, plus 16 for "SecondaryContent",
   * plus 1.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SecondaryContent").append(')') }
}
