/*
 * Maps JSON whose "data" key holds the nested object onto StopResponseEntity.responseData, using
 * Moshi's adapter for StopResponseDataEntity for the inner value. fromJson keeps a bit mask of the
 * properties it has seen and picks a constructor from that mask. toJson writes the same single key
 * back. For example, {"data":{...},"x":1} skips "x" and calls the constructor directly, while {}
 * leaves the mask at -1 and goes through the reflective constructor, so responseData takes its
 * default of null.
 */
package com.brilatix.entities.shuttle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class StopResponseEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StopResponseEntity>() {
  /**
   * Index 0 of these options is "data", the JSON name of the responseData property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * The inner object is delegated to whatever adapter Moshi supplies for StopResponseDataEntity,
   * with the Kotlin property name given alongside.
   */
  private val responseDataAdapter: JsonAdapter<StopResponseDataEntity?> =
      moshi.adapter(StopResponseDataEntity::class.java, emptySet(), "responseData")

  @Volatile
  private var constructorRef: Constructor<StopResponseEntity>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("StopResponseEntity").append(')') }

  override fun fromJson(reader: JsonReader): StopResponseEntity {
    var responseData: StopResponseDataEntity? = null
    // Bit 0 tracks "data". It is still set when the key never appears.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys repeated in the input are each decoded, and the last value read wins.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          responseData = responseDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Every property was present: the primary constructor can be used directly
    if (mask0 == 0xfffffffe.toInt()) {
      return StopResponseEntity(
        responseData = responseData
      )
    } else {
      // This constructor takes the value, the mask and a marker argument, and uses a property's
      // default wherever its mask bit is set. It is cached after the first lookup.
      val localConstructor: Constructor<StopResponseEntity> =
          this.constructorRef ?:
          StopResponseEntity::class.java.getDeclaredConstructor(StopResponseDataEntity::class.java,
           Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
      responseData, mask0,
      null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: StopResponseEntity?) {
    if (value == null) {
      // A null top-level value is rejected here. Callers needing nulls must use the nullSafe
      // wrapper named in the message.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    responseDataAdapter.toJson(writer, value.responseData)
    writer.endObject()
  }
}
