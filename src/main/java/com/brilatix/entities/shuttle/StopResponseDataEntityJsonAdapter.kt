/*
 * Converts StopResponseDataEntity to and from JSON with Moshi. fromJson walks one object, passes
 * the "stop" value to the StopEntity adapter, skips every other key, and records in a bit mask
 * whether "stop" appeared. If it appeared, the constructor is called directly. Otherwise a cached
 * reflective constructor receives the mask, so the property's declared default of null is used.
 */
package com.brilatix.entities.shuttle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor


class StopResponseDataEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StopResponseDataEntity>() {
  /**
   * selectName returns 0 for "stop" and -1 for any key not in this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stop")

  private val stopAdapter: JsonAdapter<StopEntity?> = moshi.adapter(StopEntity::class.java,
      emptySet(), "stop")

  @Volatile
  private var constructorRef: Constructor<StopResponseDataEntity>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("StopResponseDataEntity").append(')') }

  override fun fromJson(reader: JsonReader): StopResponseDataEntity {
    var stop: StopEntity? = null
    // Bit 0 stays set while "stop" is unseen, and starting from -1 sets every bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          stop = stopAdapter.fromJson(reader)
          // Clearing bit 0 turns -1 into 0xfffffffe, the all-present value checked after the loop.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Every property was present: the primary constructor can be used directly
    if (mask0 == 0xfffffffe.toInt()) {
      return StopResponseDataEntity(
        stop = stop
      )
    } else {
      // The constructor is looked up once and stored in the volatile constructorRef. Two threads
      // calling at the same moment may each look it up, which only repeats work.
      val localConstructor: Constructor<StopResponseDataEntity> =
          this.constructorRef ?:
          StopResponseDataEntity::class.java.getDeclaredConstructor(StopEntity::class.java,
           Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
      stop, mask0,
      null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: StopResponseDataEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stop")
    // The key is written even when stop is null, leaving the null to the StopEntity adapter.
    stopAdapter.toJson(writer, value.stop)
    writer.endObject()
  }
}
