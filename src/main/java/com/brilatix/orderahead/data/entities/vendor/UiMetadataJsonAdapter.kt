/*
 * Converts UiMetadata to and from JSON with Moshi. The string adapter handles helix_auth_link and
 * success_auth_url, and a nullable Int adapter handles timeout. fromJson marks each key seen in a
 * bitmask. It picks the plain constructor when all three keys appear; otherwise it uses the
 * reflected default-argument constructor kept in constructorRef. toJson writes all three keys in a
 * fixed order.
 */
package com.brilatix.orderahead.data.entities.vendor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class UiMetadataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UiMetadata>() {
  private val options: JsonReader.Options = JsonReader.Options.of("helix_auth_link",
      "success_auth_url",
      "timeout")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "helixAuthLink")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "timeout")

  @Volatile
  private var constructorRef: Constructor<UiMetadata>? = null

  override fun fromJson(reader: JsonReader): UiMetadata? {
    var stringAdapterValue: String? = null
    var stringAdapterValue1: String? = null
    var nullableIntAdapterValue: Int? = null
    // Bit 0 tracks helix_auth_link, bit 1 success_auth_url and bit 2 timeout; each is cleared when
    // its key is read.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          stringAdapterValue = this.stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }

        1 -> {
          stringAdapterValue1 = this.stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }

        2 -> {
          nullableIntAdapterValue = this.nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, a body with only timeout clears bit 2 alone, giving 0xfffffffb rather than
    // 0xfffffff8, so the missing strings take their defaults through the constructor below.
    return if (mask == 0xfffffff8.toInt()) {
      UiMetadata(
          helixAuthLink = stringAdapterValue,
          successAuthUrl = stringAdapterValue1,
          timeout = nullableIntAdapterValue
      )
    } else {
      // Looked up once and then cached. Its parameter list is the three fields, followed by the
      // Int mask and the DefaultConstructorMarker.
      val localConstructor: Constructor<UiMetadata>? = this.constructorRef ?:
          UiMetadata::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Int::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
              this.constructorRef = it }
      localConstructor!!.newInstance(stringAdapterValue, stringAdapterValue1, nullableIntAdapterValue,
          mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: UiMetadata?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("helix_auth_link")
    this.stringAdapter.toJson(writer, value_.helixAuthLink)
    writer.name("success_auth_url")
    this.stringAdapter.toJson(writer, value_.successAuthUrl)
    writer.name("timeout")
    this.nullableIntAdapter.toJson(writer, value_.timeout)
    writer.endObject()
  }

  /**
   * The capacity 32 is only an initial buffer size for building the name string.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("UiMetadata").append(')')
    }
}
