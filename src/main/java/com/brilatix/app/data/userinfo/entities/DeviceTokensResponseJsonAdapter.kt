/*
 * Converts DeviceTokensResponse to and from JSON using shared Moshi adapters for Long, String and
 * Boolean. fromJson stores each recognized value in a local variable and clears one bit of mask0
 * per key. The mask then chooses between the direct constructor and a cached reflective one that
 * fills in defaults. toJson writes all ten keys in a fixed order.
 */
package com.brilatix.app.data.userinfo.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeviceTokensResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceTokensResponse>() {
  /**
   * Indices 0 to 9 must match the when branches, and index n clears bit n of the mask.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "device_token", "platform",
      "app_uuid", "user_id", "app_brand", "arn", "enabled", "updated_at", "created_at")

  /**
   * Uses the boxed Long type so a JSON null becomes a null field. This one adapter serves both id
   * and user_id.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "deviceToken")

  /**
   * Uses boxed Boolean so a missing or null enabled value stays null.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "enabled")

  @Volatile
  private var constructorRef: Constructor<DeviceTokensResponse>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DeviceTokensResponse").append(')') }

  override fun fromJson(reader: JsonReader): DeviceTokensResponse {
    var id: Long? = null
    var deviceToken: String? = null
    var platform: String? = null
    var appUuid: String? = null
    var userId: Long? = null
    var appBrand: String? = null
    var arn: String? = null
    var enabled: Boolean? = null
    var updatedAt: String? = null
    var createdAt: String? = null
    // The ten low bits record which keys were seen. Example: a body with only id and enabled
    // clears 0x1 and 0x80, leaving 0xffffff7e, so the defaults path runs.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000001.inv()
        }
        1 -> {
          deviceToken = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000002.inv()
        }
        2 -> {
          platform = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000004.inv()
        }
        3 -> {
          appUuid = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000008.inv()
        }
        4 -> {
          userId = longAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000010.inv()
        }
        5 -> {
          appBrand = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000020.inv()
        }
        6 -> {
          arn = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000040.inv()
        }
        7 -> {
          enabled = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000080.inv()
        }
        8 -> {
          updatedAt = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000100.inv()
        }
        9 -> {
          createdAt = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000200.inv()
        }
        -1 -> {
          // Unmatched keys are consumed whole, which leaves the reader positioned at the next
          // name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // In 0xfffffc00, bits 0 through 9 are clear, which happens only when all ten keys appeared. A
    // repeated key clears the same bit again and keeps the later value.
    return if (mask0 == 0xfffffc00.toInt()) {
      DeviceTokensResponse(
          id = id,
          deviceToken = deviceToken,
          platform = platform,
          appUuid = appUuid,
          userId = userId,
          appBrand = appBrand,
          arn = arn,
          enabled = enabled,
          updatedAt = updatedAt,
          createdAt = createdAt
      )
    } else {
      // The parameter list mirrors the ten properties plus the mask and the marker. Adding or
      // reordering a property means changing this list, the newInstance arguments and the options
      // table together.
      val localConstructor: Constructor<DeviceTokensResponse> = this.constructorRef ?:
          DeviceTokensResponse::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, Long::class.javaObjectType,
          String::class.java, String::class.java, Boolean::class.javaObjectType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Any bit still set in mask0 makes that position take its default, which is null for every
      // field here.
      localConstructor.newInstance(
          id,
          deviceToken,
          platform,
          appUuid,
          userId,
          appBrand,
          arn,
          enabled,
          updatedAt,
          createdAt,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DeviceTokensResponse?) {
    // The parameter is nullable because of the base type, but a null value is rejected unless the
    // adapter is wrapped with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name is followed by its value through the matching typed adapter.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("device_token")
    stringAdapter.toJson(writer, value_.deviceToken)
    writer.name("platform")
    stringAdapter.toJson(writer, value_.platform)
    writer.name("app_uuid")
    stringAdapter.toJson(writer, value_.appUuid)
    writer.name("user_id")
    longAdapter.toJson(writer, value_.userId)
    writer.name("app_brand")
    stringAdapter.toJson(writer, value_.appBrand)
    writer.name("arn")
    stringAdapter.toJson(writer, value_.arn)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name("updated_at")
    stringAdapter.toJson(writer, value_.updatedAt)
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.endObject()
  }
}
