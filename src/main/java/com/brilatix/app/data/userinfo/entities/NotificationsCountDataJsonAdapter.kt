/*
 * Reads and writes NotificationsCountData as a JSON object with a single "count" field. fromJson
 * matches each name against the options table and skips unknown names. For each property it reads,
 * it clears a bit in mask0. At the end, the mask decides between calling the primary constructor
 * and reflectively calling the defaults-aware constructor, whose lookup is cached in
 * constructorRef.
 */
package com.brilatix.app.data.userinfo.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class NotificationsCountDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NotificationsCountData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count")

  private val countAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "count")

  @Volatile
  private var constructorRef: Constructor<NotificationsCountData>? = null

  override fun toString(): String = "GeneratedJsonAdapter(NotificationsCountData)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): com.brilatix.app.data.userinfo.entities.NotificationsCountData {
    var count: Int? = 0
    // A set bit means the matching parameter was not read and takes its Kotlin default; bit 0 is
    // count.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected, so count is non-null whenever bit 0 is cleared.
          count = countAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
              "count", reader)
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
    // For {"count":3} the mask becomes 0xfffffffe, so the object is built directly and the !!
    // cannot fail.
    return if (mask0 == 0xfffffffe.toInt()) {
      NotificationsCountData(
          count = count!!
      )
    } else {
      // For {} the mask stays -1, so this constructor ignores the passed 0 and applies the
      // declared default instead.
      val localConstructor: Constructor<NotificationsCountData> = this.constructorRef ?:
          NotificationsCountData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      localConstructor.newInstance(
          count,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: com.brilatix.app.data.userinfo.entities.NotificationsCountData?) {
    // A null instance is refused; to write nullable values, wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    countAdapter.toJson(writer, value_.count)
    writer.endObject()
  }
}
