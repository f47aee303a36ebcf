/*
 * Maps Message to and from JSON, reading statusCode with a boxed Int adapter and message and error
 * with one String adapter. fromJson builds Message directly when all three keys appear. Otherwise
 * it uses a cached defaults constructor. toJson rejects null and writes the keys in order.
 */
package com.brilatix.app.data.userinfo.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MessageJsonAdapter(moshi: Moshi) : JsonAdapter<Message>() {
  /**
   * Index 0 is statusCode, 1 is message and 2 is error, matching the when branches and their bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "message", "error")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "statusCode")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  @Volatile
  private var constructorRef: Constructor<Message>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Message").append(')') }

  override fun fromJson(reader: JsonReader): Message {
    var statusCode: Int? = null
    var message: String? = null
    var error: String? = null
    // Example: a body with only message clears 0x2, giving 0xfffffffd. The reflective path then
    // fills statusCode and error with their null defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          statusCode = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000001.inv()
        }
        1 -> {
          message = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000002.inv()
        }
        2 -> {
          error = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000004.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three keys were seen, so no defaults are required.
    return if (mask0 == 0xfffffff8.toInt()) {
      Message(
          statusCode = statusCode,
          message = message,
          error = error
      )
    } else {
      // The constructor is cached in the volatile field after the first lookup. Concurrent first
      // calls may each resolve it, and they get the same constructor.
      val localConstructor: Constructor<Message> = this.constructorRef ?:
          Message::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The mask is passed so that bits still set select defaults for the keys that were missing.
      localConstructor.newInstance(
          statusCode,
          message,
          error,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Message?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("statusCode")
    intAdapter.toJson(writer, value_.statusCode)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("error")
    stringAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
