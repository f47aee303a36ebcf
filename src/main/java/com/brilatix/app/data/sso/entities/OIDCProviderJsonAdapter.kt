/*
 * Converts OIDCProvider to and from JSON with Moshi. fromJson reads each known key into a local
 * and clears that key's bit in mask0. If all ten keys appeared, it calls the primary constructor
 * directly. Otherwise it calls, by reflection, a constructor that also takes the mask and fills in
 * defaults for the missing keys; that constructor is looked up once and cached in constructorRef.
 * toJson writes all ten keys in a fixed order.
 */
package com.brilatix.app.data.sso.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OIDCProviderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OIDCProvider>() {
  /**
   * The index order here must match both the when branches in fromJson and the bit that each
   * branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "uuid", "name",
      "redirect_uri", "issuer", "client_id", "client_secret", "created_at", "updated_at",
      "callback_uri")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "uuid")

  @Volatile
  private var constructorRef: Constructor<OIDCProvider>? = null

  override fun fromJson(reader: JsonReader): OIDCProvider {
    var id: Int? = null
    var uuid: String? = null
    var name: String? = null
    var redirectUri: String? = null
    var issuer: String? = null
    var clientId: String? = null
    var clientSecret: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var callbackUri: String? = null
    // Each set bit marks a property not present in the JSON, so its default is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          // Clears bit 0, which marks id as present even when its JSON value is null, so an
          // explicit null is kept rather than replaced by the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          uuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          redirectUri = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          issuer = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          clientId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          clientSecret = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          callbackUri = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All of the low ten bits cleared means every key was read, since 0xfffffc00 is -1 with bits 0
    // to 9 cleared. For example, JSON that lacks only callback_uri leaves bit 9 set, so the
    // reflective path runs.
    return if (mask0 == 0xfffffc00.toInt()) {
      OIDCProvider(
          id = id,
          uuid = uuid,
          name = name,
          redirect_uri = redirectUri,
          issuer = issuer,
          client_id = clientId,
          client_secret = clientSecret,
          createdAt = createdAt,
          updatedAt = updatedAt,
          callbackUri = callbackUri
      )
    } else {
      // The parameter types must match OIDCProvider's declared order exactly, with the Int mask
      // and the marker appended, or getDeclaredConstructor throws NoSuchMethodException.
      val localConstructor: Constructor<OIDCProvider> = this.constructorRef ?:
          OIDCProvider::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The trailing null fills the marker slot, and the set bits in mask0 tell the constructor to
      // apply the default for those parameters.
      localConstructor.newInstance(
          id,
          uuid,
          name,
          redirectUri,
          issuer,
          clientId,
          clientSecret,
          createdAt,
          updatedAt,
          callbackUri,
          mask0,
          null
      )
    }
  }

  /**
   * Null input is refused; each property goes through the nullable adapters, so null fields are
   * handed to the writer as nulls.
   */
  override fun toJson(writer: JsonWriter, value_: OIDCProvider?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value_.uuid)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("redirect_uri")
    nullableStringAdapter.toJson(writer, value_.redirect_uri)
    writer.name("issuer")
    nullableStringAdapter.toJson(writer, value_.issuer)
    writer.name("client_id")
    nullableStringAdapter.toJson(writer, value_.client_id)
    writer.name("client_secret")
    nullableStringAdapter.toJson(writer, value_.client_secret)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("updated_at")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.name("callback_uri")
    nullableStringAdapter.toJson(writer, value_.callbackUri)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("OIDCProvider").append(')') }
}
