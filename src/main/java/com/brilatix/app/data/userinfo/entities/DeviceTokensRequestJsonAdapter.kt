/*
 * Reads and writes DeviceTokensRequest JSON with Moshi. fromJson reads the keys in any order and
 * tracks in a bitmask which of the three fields appeared. It then uses either the plain
 * constructor or a cached reflective constructor that supplies defaults. toJson writes the three
 * keys in a fixed order.
 */
package com.brilatix.app.data.userinfo.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeviceTokensRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceTokensRequest>() {
  /**
   * Indices 0 to 2 here must line up with the when branches in fromJson and with the bit each
   * branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("device_token", "platform",
      "app_uuid")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "deviceToken")

  @Volatile
  private var constructorRef: Constructor<DeviceTokensRequest>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("DeviceTokensRequest").append(')') }

  override fun fromJson(reader: JsonReader): DeviceTokensRequest {
    var deviceToken: String? = null
    var platform: String? = null
    var appUuid: String? = null
    // All bits start set, and each key read clears its own bit. For example, a body with only
    // platform leaves 0xfffffffd.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          deviceToken = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000001.inv()
        }
        1 -> {
          platform = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000002.inv()
        }
        2 -> {
          appUuid = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000004.inv()
        }
        -1 -> {
          // Unknown keys are consumed as a name and value, so extra fields do not stop parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only when bits 0x1, 0x2 and 0x4 are all cleared, meaning every key was present
    // and no defaults are needed.
    return if (mask0 == 0xfffffff8.toInt()) {
      DeviceTokensRequest(
          deviceToken = deviceToken,
          platform = platform,
          appUuid = appUuid
      )
    } else {
      // The constructor is looked up once and then reused. The trailing Int mask and marker select
      // the Kotlin defaults constructor, where a set bit gives that parameter its default.
      val localConstructor: Constructor<DeviceTokensRequest> = this.constructorRef ?:
          DeviceTokensRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          deviceToken,
          platform,
          appUuid,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DeviceTokensRequest?) {
    if (value_ == null) {
      // A null value is rejected instead of written unless the adapter is wrapped with nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device_token")
    stringAdapter.toJson(writer, value_.deviceToken)
    writer.name("platform")
    stringAdapter.toJson(writer, value_.platform)
    writer.name("app_uuid")
    stringAdapter.toJson(writer, value_.appUuid)
    writer.endObject()
  }
}
