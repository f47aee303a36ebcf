/*
 * Converts Amenity to and from JSON objects with Moshi, mapping twelve keys onto properties whose
 * names partly differ, such as amenity_uuid to uuid and amenity_name to name. fromJson reads each
 * recognised key with the adapter for its type: Strings, boxed Ints, a boxed Long or a nested
 * Attachable. Each key read clears its bit in a mask. The plain constructor is used when all
 * twelve keys were seen, and the default-argument constructor otherwise. toJson writes the same
 * twelve keys in options order. The options list, the when branches, the mask bits and the
 * constructor's parameter order must stay aligned.
 */
package com.brilatix.app.data.amenities.entities

import com.brilatix.app.data.homecontent.entities.Attachable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AmenityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Amenity>() {
  /**
   * The position of each key here fixes its when branch and its mask bit. selectName returns -1
   * for any key not in this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amenity_uuid", "amenity_name",
      "description", "image_url", "amenity_weight", "user_rating", "cta_url", "cta_label",
      "attachable_type", "attachable_id", "attachable", "image_alt_text")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  /**
   * Uses the boxed Int type so a JSON null can be read as null. amenity_weight and user_rating
   * share this adapter.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "amenityWeight")

  /**
   * Uses the boxed Long type so that a null attachable_id can be held.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "attachableId")

  /**
   * The nested attachable object is parsed by whatever adapter Moshi holds for Attachable.
   */
  private val attachableAdapter: JsonAdapter<Attachable?> = moshi.adapter(Attachable::class.java,
      emptySet(), "attachable")

  @Volatile
  private var constructorRef: Constructor<Amenity>? = null

  public override fun fromJson(reader: JsonReader): Amenity {
    var uuid: String? = null
    var name: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var amenityWeight: Int? = null
    var userRating: Int? = null
    var ctaUrl: String? = null
    var ctaLabel: String? = null
    var attachableType: String? = null
    var attachableId: Long? = null
    var attachable: Attachable? = null
    var imageAltText: String? = null
    // Bit i is cleared once the key at options index i is read. Bits still set mark the parameters
    // that must take Amenity's own defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          uuid = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          description = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          imageUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          amenityWeight = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          userRating = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          ctaUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          ctaLabel = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          attachableType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          attachableId = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          attachable = attachableAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          imageAltText = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff000 clears exactly bits 0 to 11, so all twelve keys were present. Example: a body
    // lacking only attachable keeps bit 10 (0x400) set, so mask0 is 0xfffff400 and the else branch
    // lets attachable take its default.
    if (mask0 == 0xfffff000.toInt()) {
      return Amenity(
        uuid,
        name,
        description,
        imageUrl,
        amenityWeight,
        userRating,
        ctaUrl,
        ctaLabel,
        attachableType,
        attachableId,
        attachable,
        imageAltText
      )
    } else {
      // Parameter types must match the declaration exactly. Int and Long use javaObjectType
      // because those properties are nullable, while the mask is a primitive int. Any mismatch
      // makes getDeclaredConstructor throw NoSuchMethodException.
      val localConstructor: Constructor<Amenity> = this.constructorRef ?:
          Amenity::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          Long::class.javaObjectType, Attachable::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
        uuid,
        name,
        description,
        imageUrl,
        amenityWeight,
        userRating,
        ctaUrl,
        ctaLabel,
        attachableType,
        attachableId,
        attachable,
        imageAltText,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Amenity?) {
    if (value_ == null) {
      // Writing null is refused here. Callers needing it should wrap the adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The nested attachable is written through the Attachable adapter. Null properties follow the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("amenity_uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("amenity_name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("amenity_weight")
    integerAdapter.toJson(writer, value_.amenityWeight)
    writer.name("user_rating")
    integerAdapter.toJson(writer, value_.userRating)
    writer.name("cta_url")
    stringAdapter.toJson(writer, value_.ctaUrl)
    writer.name("cta_label")
    stringAdapter.toJson(writer, value_.ctaLabel)
    writer.name("attachable_type")
    stringAdapter.toJson(writer, value_.attachableType)
    writer.name("attachable_id")
    longAdapter.toJson(writer, value_.attachableId)
    writer.name("attachable")
    attachableAdapter.toJson(writer, value_.attachable)
    writer.name("image_alt_text")
    stringAdapter.toJson(writer, value_.imageAltText)
    writer.endObject()
  }

  /**
   * 29 is the exact length of the result: 21 for the prefix, 7 for Amenity and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Amenity").append(')') }
}
