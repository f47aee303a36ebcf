/*
 * Converts QrCodeRequest to and from JSON with Moshi. fromJson matches names against options,
 * requires a non-null device_uuid, and clears a mask bit for each optional field it reads. The
 * mask then chooses between the plain constructor and a cached, reflectively loaded defaults-aware
 * constructor. toJson writes all three snake_case names.
 */
package com.brilatix.mobileaccess.data.mobileaccess.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QrCodeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<QrCodeRequest>() {
  @Volatile
  private var constructorRef: Constructor<QrCodeRequest>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("device_uuid",
      "credential_group_id",
      "credential_type")

  /**
   * A JSON null for device_uuid makes fromJson throw through unexpectedNull.
   */
  private val deviceUuidAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "deviceUuid")

  /**
   * This adapter is shared by credential_group_id and credential_type, which are both nullable
   * strings.
   */
  private val credentialGroupIdAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "credentialGroupId")

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("QrCodeRequest").append(')') }

  public override fun fromJson(reader: JsonReader): QrCodeRequest {
    var deviceUuid: String? = null
    var credentialGroupId: String? = null
    var credentialType: String? = null
    // A parameter's bit is cleared once its value is read; set bits take the constructor's default
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // deviceUuid takes no mask bit because it has no default; a null value fails here, while
        // an absent value fails later through missingProperty.
        0 -> deviceUuid = this.deviceUuidAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deviceUuid", "device_uuid", reader)
        1 -> {
          credentialGroupId = this.credentialGroupIdAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          credentialType = this.credentialGroupIdAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 means bits 1 and 2 were cleared, so both optional names were present. Example: if
    // only device_uuid is given, mask0 stays at -1, which differs, so the reflective constructor
    // supplies both null defaults.
    if (mask0 == 0xfffffff9.toInt()) {
      return QrCodeRequest(deviceUuid = deviceUuid ?:
          throw Util.missingProperty("deviceUuid", "device_uuid", reader), credentialGroupId =
          credentialGroupId, credentialType = credentialType)
    } else {
      val localConstructor: Constructor<QrCodeRequest> = this.constructorRef ?:
          QrCodeRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The required check is repeated here because this path runs whenever an optional field is
      // missing.
      return localConstructor.newInstance(
          deviceUuid ?: throw Util.missingProperty("deviceUuid", "device_uuid", reader),
          credentialGroupId,
          credentialType,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: QrCodeRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device_uuid")
    this.deviceUuidAdapter.toJson(writer, value_.deviceUuid)
    writer.name("credential_group_id")
    this.credentialGroupIdAdapter.toJson(writer, value_.credentialGroupId)
    writer.name("credential_type")
    this.credentialGroupIdAdapter.toJson(writer, value_.credentialType)

    writer.endObject()
  }
}
