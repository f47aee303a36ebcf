/*
 * Converts BranchActions to and from a JSON object through Moshi. fromJson reads only the
 * showBookingDetails key, hands its value to a delegate adapter built from the Moshi instance, and
 * skips any other key; toJson writes that one key through the same delegate. A bit mask records
 * whether the key appeared and selects either the direct constructor or a reflective defaults
 * constructor, which is cached after its first lookup.
 */
package com.brilatix.modules.main.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BranchActionsJsonAdapter(moshi: Moshi) : JsonAdapter<BranchActions>() {

  private val options: JsonReader.Options = JsonReader.Options.of("showBookingDetails")

  private val showBookingDetailsAdapter: JsonAdapter<DeepLinkShowBookingDetails?> =
      moshi.adapter(DeepLinkShowBookingDetails::class.java, emptySet(), "showBookingDetails")

  @Volatile
  private var constructorRef: Constructor<BranchActions>? = null

  override fun toString(): String = "GeneratedJsonAdapter(BranchActions)"

  override fun fromJson(reader: JsonReader): BranchActions {
    var showBookingDetails: DeepLinkShowBookingDetails? = null
    // Bit 0 set means showBookingDetails has not been read yet; clearing it marks the value as
    // supplied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          showBookingDetails = showBookingDetailsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffffe only after the key was read; if it stayed -1, the synthetic
    // constructor receives that mask and applies the parameter's default.
    if (mask0 == 0xfffffffe.toInt()) 
    {
      @Suppress("UNCHECKED_CAST")
      return BranchActions(
          showBookingDetails = showBookingDetails
      )
    }
    else
    {
      val localConstructorRef = constructorRef
      val constructorRef = localConstructorRef ?:
          BranchActions::class.java.getDeclaredConstructor(DeepLinkShowBookingDetails::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return constructorRef.newInstance(
          showBookingDetails,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: BranchActions?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("showBookingDetails")
    showBookingDetailsAdapter.toJson(writer, value.showBookingDetails)
    writer.endObject()
  }
}
