/*
 * Reads and writes UIMetadataResponse as JSON through Moshi. fromJson takes the four keys in any
 * order and records each one seen in a bitmask. When all four appear it uses the plain
 * constructor; otherwise it uses the default-argument constructor, so absent keys keep their
 * defaults. toJson writes all four keys in a fixed order.
 */
package com.brilatix.orderahead.data.entities.vendor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class UIMetadataResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UIMetadataResponse>() {
  /**
   * The position of each name here sets the selectName index, 0 to 3, that the branches in
   * fromJson match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("enabled",
      "app_name",
      "app_key",
      "ui_metadata")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "enabled")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "appName")

  private val nullableUiMetadataAdapter: JsonAdapter<UiMetadata?> =
      moshi.adapter(UiMetadata::class.java, emptySet(), "uiMetadata")

  /**
   * Holds the constructor after the first reflective lookup; volatile so other threads see the
   * stored value.
   */
  @Volatile
  private var constructorRef: Constructor<UIMetadataResponse>? = null

  override fun fromJson(reader: JsonReader): UIMetadataResponse? {
    var intAdapterValue: Int? = null
    var stringAdapterValue: String? = null
    var stringAdapterValue1: String? = null
    var nullableUiMetadataAdapterValue: UiMetadata? = null
    // Every bit starts set. Each key read clears its bit, even when its value is JSON null:
    // enabled is bit 0, app_name bit 1, app_key bit 2 and ui_metadata bit 3.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          intAdapterValue = this.intAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }

        1 -> {
          stringAdapterValue = this.stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }

        2 -> {
          stringAdapterValue1 = this.stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }

        3 -> {
          nullableUiMetadataAdapterValue = this.nullableUiMetadataAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }

        -1 -> {
          // selectName returns -1 without consuming an unknown name, so both the name and its
          // value must be skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only when all four bits are cleared does the mask equal 0xfffffff0. For example, JSON with
    // only enabled and app_key gives -1 & ~1 & ~4 = 0xfffffffa, so the else branch runs.
    return if (mask == 0xfffffff0.toInt()) {
      UIMetadataResponse(
          enabled = intAdapterValue,
          appName = stringAdapterValue,
          appKey = stringAdapterValue1,
          uiMetadata = nullableUiMetadataAdapterValue
      )
    } else {
      val localConstructor: Constructor<UIMetadataResponse>? = this.constructorRef
          ?: UIMetadataResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              String::class.java, String::class.java, UiMetadata::class.java, Int::class.javaPrimitiveType,
              DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // The bits still set tell the default-argument constructor which parameters to fill with
      // defaults; the trailing null fills the DefaultConstructorMarker slot.
      localConstructor!!.newInstance(intAdapterValue, stringAdapterValue, stringAdapterValue1,
          nullableUiMetadataAdapterValue, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: UIMetadataResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    this.intAdapter.toJson(writer, value_.enabled)
    writer.name("app_name")
    this.stringAdapter.toJson(writer, value_.appName)
    writer.name("app_key")
    this.stringAdapter.toJson(writer, value_.appKey)
    writer.name("ui_metadata")
    this.nullableUiMetadataAdapter.toJson(writer, value_.uiMetadata)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("UIMetadataResponse").append(')')
    }
}
