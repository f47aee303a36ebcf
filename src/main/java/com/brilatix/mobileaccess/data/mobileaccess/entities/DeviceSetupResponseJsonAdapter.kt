/*
 * Converts DeviceSetupResponse to and from JSON with Moshi. fromJson matches each name against
 * options, passes the value to one of three nested adapters, and clears one mask bit for each
 * defaulted field it reads. The mask then chooses between the plain constructor and a reflectively
 * loaded defaults-aware constructor, which is cached in constructorRef. toJson writes all six
 * names in a fixed order.
 */
package com.brilatix.mobileaccess.data.mobileaccess.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeviceSetupResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceSetupResponse>() {
  /**
   * The constructor is looked up once and then reused; volatile ensures that a reference stored by
   * one thread is seen by other threads.
   */
  @Volatile
  private var constructorRef: Constructor<DeviceSetupResponse>? = null

  /**
   * Indexes 0 to 5 here match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "invitationCode",
      "status",
      "createdDate",
      "expirationDate",
      "credential")

  /**
   * Moshi's adapter for Any returns a JSON number as a Double and a JSON object as a Map.
   */
  private val setupIdAdapter: JsonAdapter<Any?> =
      moshi.adapter<Any?>(Any::class.java, emptySet(), "id")

  /**
   * This adapter serves all four string fields; a JSON null gives null, not the empty default.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "invitationCode")

  private val credentialAdapter: JsonAdapter<Credential?> =
      moshi.adapter<Credential?>(Credential::class.java, emptySet(), "credential")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("DeviceSetupResponse").append(')') }

  public override fun fromJson(reader: JsonReader): DeviceSetupResponse {
    var id: Any? = null
    var invitationCode: String? = null
    var status: String? = null
    var createdDate: String? = null
    var expirationDate: String? = null
    var credential: Credential? = null
    // A parameter's bit is cleared once its value is read; set bits take the constructor's default
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // id has no default, so no bit is cleared for it and bit 0 stays set.
          id = this.setupIdAdapter.fromJson(reader)
        }
        1 -> {
          invitationCode = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          status = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          createdDate = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          expirationDate = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> { credential = this.credentialAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc1 means bits 1 to 5 were all cleared, so every defaulted name was present. Example:
    // if status is missing, bit 2 stays set, mask0 is 0xffffffc5, and the else branch runs.
    if (mask0 == 0xffffffc1.toInt()) {
      return DeviceSetupResponse(id = id, invitationCode = invitationCode, status = status,
          createdDate = createdDate, expirationDate = expirationDate, credential = credential)
    } else {
      val localConstructor: Constructor<DeviceSetupResponse> = this.constructorRef ?:
          DeviceSetupResponse::class.java.getDeclaredConstructor(Any::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Credential::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The set mask bits tell this constructor which parameters get defaults, so a missing status
      // becomes an empty string; the trailing null fills the marker slot.
      return localConstructor.newInstance(
          id,
          invitationCode,
          status,
          createdDate,
          expirationDate,
          credential,
          mask0,
          null
      )
    }
  }

  /**
   * Null properties are written through the writer's nullValue; whether their names appear depends
   * on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: DeviceSetupResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.setupIdAdapter.toJson(writer, value_.id)
    writer.name("invitationCode")
    this.stringAdapter.toJson(writer, value_.invitationCode)
    writer.name("status")
    this.stringAdapter.toJson(writer, value_.status)
    writer.name("createdDate")
    this.stringAdapter.toJson(writer, value_.createdDate)
    writer.name("expirationDate")
    this.stringAdapter.toJson(writer, value_.expirationDate)
    writer.name("credential")
    this.credentialAdapter.toJson(writer, value_.credential)
    writer.endObject()
  }
}
