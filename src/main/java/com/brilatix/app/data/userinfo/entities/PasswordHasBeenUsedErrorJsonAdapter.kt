/*
 * Reads and writes PasswordHasBeenUsedError as a JSON object with four fields. The position of
 * each name in the options table is both its when-branch index and its bit number in mask0.
 * Unknown names are skipped. Every field here accepts JSON null. When all four bits are cleared,
 * the primary constructor is called. Otherwise the cached, reflectively found constructor receives
 * the mask and fills in the defaults for the fields that are missing.
 */
package com.brilatix.app.data.userinfo.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PasswordHasBeenUsedErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PasswordHasBeenUsedError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "timestamp", "path",
      "message")

  /**
   * Uses the boxed Integer type so that a JSON null can be returned as a Kotlin null.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "statusCode")

  /**
   * A single String adapter serves both timestamp and path.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "timestamp")

  private val messageAdapter: JsonAdapter<Message?> = moshi.adapter<Message?>(Message::class.java,
      emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<PasswordHasBeenUsedError>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PasswordHasBeenUsedError)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): com.brilatix.app.data.userinfo.entities.PasswordHasBeenUsedError {
    var statusCode: Int? = null
    var timestamp: String? = null
    var path: String? = null
    var message: Message? = null
    // Bits 0 to 3 stand for statusCode, timestamp, path and message, in that order; a set bit
    // means use the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          statusCode = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          timestamp = stringAdapter.fromJson(reader)
          // Clears bit 1, which leaves 0xfffffffd after starting from -1.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          path = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          message = messageAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four fields read: -1 with bits 0 to 3 cleared gives 0xfffffff0.
    return if (mask0 == 0xfffffff0.toInt()) {
      PasswordHasBeenUsedError(
          statusCode = statusCode,
          timestamp = timestamp,
          path = path,
          message = message
      )
    } else {
      // For example, with only statusCode and message present, bits 0 and 3 are cleared, giving
      // 0xfffffff6. Bits 1 and 2 stay set, so timestamp and path take their defaults.
      val localConstructor: Constructor<PasswordHasBeenUsedError> = this.constructorRef ?:
          PasswordHasBeenUsedError::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, String::class.java, Message::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // Arguments follow the declared parameter order, then the mask, then null for the marker
      // parameter.
      localConstructor.newInstance(
          statusCode,
          timestamp,
          path,
          message,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: com.brilatix.app.data.userinfo.entities.PasswordHasBeenUsedError?) {
    // A null instance is refused; wrap this adapter with nullSafe() to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each name is written even when its value is null, and the fields are always written in
    // declaration order.
    writer.name("statusCode")
    intAdapter.toJson(writer, value_.statusCode)
    writer.name("timestamp")
    stringAdapter.toJson(writer, value_.timestamp)
    writer.name("path")
    stringAdapter.toJson(writer, value_.path)
    writer.name("message")
    messageAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
