/*
 * Reads and writes Tracing as a JSON object with five known keys, using separate Moshi adapters
 * for the boxed int, the string times, the boxed long duration and the nested Execution. fromJson
 * clears mask bit 1 shl index for each key read and skips unknown keys. If every key was seen, it
 * calls the plain constructor. Otherwise it reuses, or looks up once, a default-argument
 * constructor and passes it the mask so the missing properties get their declared defaults.
 */
package com.brilatix.app.data.homecontent.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
public class TracingJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Tracing>() {
  /**
   * Index order: version 0, startTime 1, endTime 2, duration 3, execution 4, matching the mask
   * bits 1, 2, 4, 8 and 16.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("version", "startTime", "endTime",
      "duration", "execution")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "version")

  /**
   * Shared by startTime and endTime; both are read as plain strings with no time parsing.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "startTime")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "duration")

  private val executionAdapter: JsonAdapter<Execution?> = moshi.adapter(Execution::class.java, emptySet(), "execution")

  @Volatile
  private var constructorRef: Constructor<Tracing>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Tracing").append(')') }

  override fun fromJson(reader: JsonReader): Tracing {
    var version: Int? = null
    var startTime: String? = null
    var endTime: String? = null
    var duration: Long? = null
    var execution: Execution? = null
    // Example: {"version":2,"execution":{...}} clears bits 1 and 16, leaving -18. Bits 2, 4 and 8
    // remain, so startTime and endTime become "" and duration becomes 0.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          version = intAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          startTime = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          endTime = stringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          duration = longAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          // Delegates the whole nested object to Moshi's adapter for Execution, so any rules it
          // has apply within this read.
          execution = executionAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
      }
    }
    reader.endObject()
    // 31.inv() is -32, the mask after all five bits are cleared.
    return if (mask0 == 31.inv()) {
      Tracing(
          version = version,
          startTime = startTime,
          endTime = endTime,
          duration = duration,
          execution = execution,
      )
    } else {
      val localConstructor: Constructor<Tracing> =
          this.constructorRef ?:
          Tracing::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
          String::class.java, Long::class.javaObjectType, Execution::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
          }
      localConstructor.newInstance(
          version,
          startTime,
          endTime,
          duration,
          execution,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Tracing?) {
    // A null Tracing is rejected outright rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    intAdapter.toJson(writer, value_.version)
    writer.name("startTime")
    stringAdapter.toJson(writer, value_.startTime)
    writer.name("endTime")
    stringAdapter.toJson(writer, value_.endTime)
    writer.name("duration")
    longAdapter.toJson(writer, value_.duration)
    writer.name("execution")
    // The nested execution is written through the same adapter used for reading, keeping both
    // directions consistent.
    executionAdapter.toJson(writer, value_.execution)
    writer.endObject()
  }
}
