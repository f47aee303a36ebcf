/*
 * Converts MACInvitationResponse to and from JSON with Moshi. fromJson reads the single data field
 * through a list adapter and skips any other names. A one-bit mask then decides between the plain
 * constructor and a cached, reflectively loaded defaults-aware constructor. toJson writes data
 * back under the same name.
 */
package com.brilatix.mobileaccess.data.mobileaccess.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MACInvitationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MACInvitationResponse>() {
  @Volatile
  private var constructorRef: Constructor<MACInvitationResponse>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * The adapter is built from a parameterized List<UserInvitations> type, so elements decode as
   * UserInvitations rather than as untyped values.
   */
  private val dataAdapter: JsonAdapter<List<UserInvitations>?> =
      moshi.adapter<List<UserInvitations>?>(Types.newParameterizedType(List::class.java,
      UserInvitations::class.java), emptySet(), "data")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("MACInvitationResponse").append(')') }

  public override fun fromJson(reader: JsonReader): MACInvitationResponse {
    var data: List<UserInvitations>? = null
    // The bit is cleared once the value is read; if still set, the constructor's default is used
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          data = this.dataAdapter.fromJson(reader)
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
    // 0xfffffffe means bit 0 was cleared, so data appeared in the JSON, even if its value was
    // null. An absent key leaves mask0 at -1, which takes the reflective path where the default
    // null applies.
    if (mask0 == 0xfffffffe.toInt()) {
      return MACInvitationResponse(data = data)
    } else {
      val localConstructor: Constructor<MACInvitationResponse> = this.constructorRef ?:
          MACInvitationResponse::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          data,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: MACInvitationResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    this.dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
