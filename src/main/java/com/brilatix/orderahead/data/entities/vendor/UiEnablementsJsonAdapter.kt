/*
 * Converts UiEnablements to and from JSON with Moshi, using one Boolean adapter for all three
 * fields. fromJson reads keys in any order and tracks which appeared in a bitmask. With all three
 * present it calls the plain constructor; otherwise it calls the cached default-argument
 * constructor. toJson writes the three keys in a fixed order and rejects a null value.
 */
package com.brilatix.orderahead.data.entities.vendor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class UiEnablementsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UiEnablements>() {
  private val options: JsonReader.Options = JsonReader.Options.of("show_notes",
      "use_subtotal_for_redemptions",
      "show_readiness_estimate")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "showNotes")

  @Volatile
  private var constructorRef: Constructor<UiEnablements>? = null

  override fun fromJson(reader: JsonReader): UiEnablements? {
    var booleanAdapterValue: Boolean? = null
    var booleanAdapterValue1: Boolean? = null
    var booleanAdapterValue2: Boolean? = null
    // Bits 0, 1 and 2 start set and are cleared as show_notes, use_subtotal_for_redemptions and
    // show_readiness_estimate are read.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          booleanAdapterValue = this.booleanAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }

        1 -> {
          booleanAdapterValue1 = this.booleanAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }

        2 -> {
          booleanAdapterValue2 = this.booleanAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }

        -1 -> {
          // Unknown keys are skipped, name then value, so extra fields in the response are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only all three keys bring the mask down to 0xfffffff8. With only show_notes present it ends
    // at 0xfffffffe, and the else branch builds the object.
    return if (mask == 0xfffffff8.toInt()) {
      UiEnablements(
          showNotes = booleanAdapterValue,
          useSubtotalForRedemptions = booleanAdapterValue1,
          showReadinessEstimate = booleanAdapterValue2
      )
    } else {
      val localConstructor: Constructor<UiEnablements>? = this.constructorRef
          ?: UiEnablements::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
              Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
              DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // The mask marks which of the three parameters take their defaults; the final null is the
      // DefaultConstructorMarker argument.
      localConstructor!!.newInstance(booleanAdapterValue, booleanAdapterValue1, booleanAdapterValue2,
          mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: UiEnablements?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("show_notes")
    this.booleanAdapter.toJson(writer, value_.showNotes)
    writer.name("use_subtotal_for_redemptions")
    this.booleanAdapter.toJson(writer, value_.useSubtotalForRedemptions)
    writer.name("show_readiness_estimate")
    this.booleanAdapter.toJson(writer, value_.showReadinessEstimate)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("UiEnablements").append(')')
    }
}
