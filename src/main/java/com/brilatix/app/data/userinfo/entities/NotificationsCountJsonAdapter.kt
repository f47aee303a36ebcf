/*
 * Reads and writes NotificationsCount as a JSON object whose "data" field holds a nested object.
 * The nested value is delegated to the adapter Moshi supplies for NotificationsCountData. Unknown
 * names are skipped. A clear bit 0 in mask0 records that "data" was seen, and the mask picks
 * either the primary constructor or the cached reflective defaults-aware constructor.
 */
package com.brilatix.app.data.userinfo.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class NotificationsCountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NotificationsCount>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * This adapter is nullable, so a JSON null for "data" is accepted rather than rejected.
   */
  private val dataAdapter: JsonAdapter<NotificationsCountData?> =
      moshi.adapter<NotificationsCountData?>(NotificationsCountData::class.java, emptySet(),
      "data")

  @Volatile
  private var constructorRef: Constructor<NotificationsCount>? = null

  override fun toString(): String = "GeneratedJsonAdapter(NotificationsCount)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): com.brilatix.app.data.userinfo.entities.NotificationsCount {
    var data: NotificationsCountData? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = dataAdapter.fromJson(reader)
          // The bit is cleared even when the value read was null, so an explicit null is kept
          // rather than replaced by the default.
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
    // For {"data":{"count":2}} the mask is 0xfffffffe and the object is built directly. For {} the
    // mask stays -1, and the branch below applies the default.
    return if (mask0 == 0xfffffffe.toInt()) {
      NotificationsCount(
          data = data
      )
    } else {
      // The defaults-aware constructor takes the data value, the mask and a marker argument; it is
      // looked up once and then reused.
      val localConstructor: Constructor<NotificationsCount> = this.constructorRef ?:
          NotificationsCount::class.java.getDeclaredConstructor(NotificationsCountData::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      localConstructor.newInstance(
          data,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: com.brilatix.app.data.userinfo.entities.NotificationsCount?) {
    // A null instance is refused; callers must use nullSafe() to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
