/*
 * Converts SsoAuthenticateV2 to and from JSON with Moshi. fromJson reads keys in any order and
 * marks in a bit mask which defaulted fields appeared. It then calls the plain constructor, or, if
 * any of those fields was missing, a cached reflected default-argument constructor. toJson writes
 * all five keys in a fixed order.
 */
package com.brilatix.app.data.jwt.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SsoAuthenticateV2JsonAdapter(
  moshi: Moshi
) : JsonAdapter<SsoAuthenticateV2>() {
  /**
   * Positions in this list are the indices selectName returns, so the when branches in fromJson
   * must keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "uuid", "token",
      "expires_in", "refresh_token")

  /**
   * One String adapter serves email, uuid and token.
   */
  private val emailAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "email")

  private val expiresInAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "expiresIn")

  private val jwtV3RefreshTokenAdapter: JsonAdapter<JwtV3RefreshToken?> =
      moshi.adapter(JwtV3RefreshToken::class.java, emptySet(), "jwtV3RefreshToken")

  /**
   * Volatile so a constructor cached on one thread is seen by others; a race on first use only
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SsoAuthenticateV2>? = null

  override fun fromJson(reader: JsonReader): SsoAuthenticateV2 {
    var email: String? = null
    var uuid: String? = null
    var token: String? = null
    var expiresIn: Long? = null
    var jwtV3RefreshToken: JwtV3RefreshToken? = null
    // Starts with all bits set; each defaulted field found clears its own bit (email bit 0, uuid
    // bit 1, token bit 2). A repeated key overwrites the value and leaves its bit cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          email = emailAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          uuid = emailAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          token = emailAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        // expires_in and refresh_token have no default, so they take no mask bit and stay null
        // when absent.
        3 -> {
          expiresIn = expiresInAdapter.fromJson(reader)
        }
        4 -> {
          jwtV3RefreshToken = jwtV3RefreshTokenAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // All defaulted parameters were present, so the primary constructor can be used directly
    if (mask0 == 0xfffffff8.toInt()) {
      return SsoAuthenticateV2(email, uuid, token, expiresIn, jwtV3RefreshToken)
    } else {
      // A set mask bit tells the default constructor to use that parameter's default; e.g. with
      // only email present mask0 is 0xfffffffe, so uuid and token fall back to null.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SsoAuthenticateV2> = this.constructorRef ?:
          SsoAuthenticateV2::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Long::class.javaObjectType,
          JwtV3RefreshToken::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
      return localConstructor.newInstance(
          email,
          uuid,
          token,
          expiresIn, 
          jwtV3RefreshToken, 
          mask0, 
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SsoAuthenticateV2?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    emailAdapter.toJson(writer, value_.email)
    writer.name("uuid")
    emailAdapter.toJson(writer, value_.uuid)
    writer.name("token")
    emailAdapter.toJson(writer, value_.token)
    writer.name("expires_in")
    expiresInAdapter.toJson(writer, value_.expiresIn)
    writer.name("refresh_token")
    jwtV3RefreshTokenAdapter.toJson(writer, value_.jwtV3RefreshToken)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SsoAuthenticateV2").append(')') }
}
