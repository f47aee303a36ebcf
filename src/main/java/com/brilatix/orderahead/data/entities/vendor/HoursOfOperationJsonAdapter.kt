/*
 * Converts HoursOfOperation to and from JSON with the keys day, start_time and end_time. fromJson
 * reads the day through a DayOfWeek adapter and both times through one String adapter. It marks
 * each key seen in a bitmask, which decides between the direct constructor and a cached defaults
 * constructor. toJson writes all three keys.
 */
package com.brilatix.orderahead.data.entities.vendor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import java.time.DayOfWeek

@Suppress("DEPRECATION", "unused")
class HoursOfOperationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HoursOfOperation>() {
  /**
   * Index order drives the branches: 0 is day, 1 is start_time and 2 is end_time.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("day", "start_time", "end_time")

  /**
   * Decodes the day with whatever adapter the supplied Moshi returns for DayOfWeek, so the
   * accepted day spelling is decided there.
   */
  private val dayOfWeekAdapter: JsonAdapter<DayOfWeek?> = moshi.adapter(DayOfWeek::class.java,
      emptySet(), "day")

  /**
   * One instance serves both time keys, even though it is looked up under the startTime name.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "startTime")

  @Volatile
  private var constructorRef: Constructor<HoursOfOperation>? = null

  override fun toString(): String = "GeneratedJsonAdapter(HoursOfOperation)"

  override fun fromJson(reader: JsonReader): HoursOfOperation? {
    var day: DayOfWeek? = null
    var startTime: String? = null
    var endTime: String? = null
    // Each bit still set marks a property missing from the JSON, so its default is used.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          day = dayOfWeekAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          startTime = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          endTime = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 masked with fe, fd and fb gives 0xfffffff8, so all three keys were present, even if some
    // were null.
    if (mask == 0xfffffff8.toInt()) {
      return HoursOfOperation(
          day = day,
          startTime = startTime,
          endTime = endTime
      )
    } else {
      val localConstructor = this.constructorRef ?:
          HoursOfOperation::class.java.getDeclaredConstructor(DayOfWeek::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // If only end_time is missing, mask is 0xfffffffc, so only endTime takes its default.
      return localConstructor.newInstance(
          day,
          startTime,
          endTime,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: HoursOfOperation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("day")
    dayOfWeekAdapter.toJson(writer, value_.day)
    writer.name("start_time")
    stringAdapter.toJson(writer, value_.startTime)
    writer.name("end_time")
    stringAdapter.toJson(writer, value_.endTime)
    writer.endObject()
  }
}
