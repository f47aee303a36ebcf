/*
 * Converts MACImplementationResponse to and from JSON with Moshi. fromJson reads the seven keys in
 * any order, skips unknown ones, and records in a bit mask which fields appeared. Every
 * constructor parameter has a default, so any missing key sends construction through the
 * reflected, cached default-argument constructor. toJson writes all seven keys in a fixed order.
 */
package com.brilatix.app.data.macmanager.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MACImplementationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MACImplementationResponse>() {
  /**
   * Positions here are the indices selectName returns and must stay in step with the when
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("enabled", "integration_name",
      "app_name", "app_key", "app_uuid", "instance_uuid", "ui_metadata")

  private val enabledAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "enabled")

  /**
   * Shared by all five String fields.
   */
  private val integrationNameAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "integrationName")

  private val uiMetadataAdapter: JsonAdapter<MobileAccessCredentialingMetadata?> =
      moshi.adapter(MobileAccessCredentialingMetadata::class.java, emptySet(), "uiMetadata")

  /**
   * Volatile so the lazily found constructor is visible across threads; a race on first use only
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MACImplementationResponse>? = null

  override fun fromJson(reader: JsonReader): MACImplementationResponse {
    var enabled: Int? = null
    var integrationName: String? = null
    var appName: String? = null
    var appKey: String? = null
    var appUuid: String? = null
    var instanceUuid: String? = null
    var uiMetadata: MobileAccessCredentialingMetadata? = null
    // Starts with all bits set; each key found clears one of bits 0 through 6 in declaration
    // order, enabled first and ui_metadata last.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          enabled = enabledAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          integrationName = integrationNameAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          appName = integrationNameAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          appKey = integrationNameAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          appUuid = integrationNameAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          instanceUuid = integrationNameAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          uiMetadata = uiMetadataAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // All defaulted parameters were present, so the primary constructor can be used directly
    if (mask0 == 0xffffff80.toInt()) {
      return MACImplementationResponse(enabled, integrationName, appName, appKey, appUuid,
          instanceUuid, uiMetadata)
    } else {
      // Set bits make the default constructor substitute defaults; e.g. a reply missing only
      // ui_metadata leaves mask0 as 0xffffffc0, so just uiMetadata gets its null default.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MACImplementationResponse> = this.constructorRef ?:
          MACImplementationResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, MobileAccessCredentialingMetadata::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The trailing null is passed for the DefaultConstructorMarker parameter.
      return localConstructor.newInstance(
          enabled,
          integrationName,
          appName,
          appKey,
          appUuid,
          instanceUuid,
          uiMetadata, 
          mask0, 
          null
      )
    }
  }

  /**
   * Throws on a null object instead of writing a JSON null; callers needing that wrap the adapter
   * with nullSafe(). Null fields are still handed to their value adapters.
   */
  override fun toJson(writer: JsonWriter, value_: MACImplementationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    enabledAdapter.toJson(writer, value_.enabled)
    writer.name("integration_name")
    integrationNameAdapter.toJson(writer, value_.integrationName)
    writer.name("app_name")
    integrationNameAdapter.toJson(writer, value_.appName)
    writer.name("app_key")
    integrationNameAdapter.toJson(writer, value_.appKey)
    writer.name("app_uuid")
    integrationNameAdapter.toJson(writer, value_.appUuid)
    writer.name("instance_uuid")
    integrationNameAdapter.toJson(writer, value_.instanceUuid)
    writer.name("ui_metadata")
    uiMetadataAdapter.toJson(writer, value_.uiMetadata)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("MACImplementationResponse").append(')') }
}
