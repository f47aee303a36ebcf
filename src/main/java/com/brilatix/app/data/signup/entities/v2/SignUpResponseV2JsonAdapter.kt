/*
 * Converts SignUpResponseV2 to and from JSON with Moshi. fromJson walks the object once, matches
 * each key against options by index and stores each value in a nullable local. It builds the data
 * class only after endObject, so the key order in the input does not matter. toJson writes all
 * seven keys in a fixed order. Both directions use the same two delegate adapters, which are
 * resolved once from the Moshi instance passed to the constructor.
 */
package com.brilatix.app.data.signup.entities.v2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import model.CreatedBy

class SignUpResponseV2JsonAdapter(
  moshi: Moshi
) : JsonAdapter<SignUpResponseV2>() {
  /**
   * The key order here fixes the indices that selectName returns, so the when branches in fromJson
   * must stay in step with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("confirmed", "deactivated",
      "email", "first_name", "last_name", "terms_accepted", "created_by")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "confirmed")

  private val createdByAdapter: JsonAdapter<CreatedBy?> = moshi.adapter(CreatedBy::class.java,
      emptySet(), "createdBy")

  override fun fromJson(reader: JsonReader): SignUpResponseV2 {
    var confirmed: Boolean? = null
    var deactivated: Boolean? = null
    var email: Boolean? = null
    var firstName: Boolean? = null
    var lastName: Boolean? = null
    var termsAccepted: Boolean? = null
    var createdBy: CreatedBy? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any required flag fails at once, naming both the Kotlin property and the
        // JSON key; a missing key is caught later, after the loop.
        0 -> confirmed = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("confirmed", "confirmed", reader)
        1 -> deactivated = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deactivated", "deactivated", reader)
        2 -> email = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        3 -> firstName = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("firstName", "first_name", reader)
        4 -> lastName = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("lastName", "last_name", reader)
        5 -> termsAccepted = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("termsAccepted", "terms_accepted", reader)
        // created_by may be null or absent, and either way createdBy stays null; if a key repeats,
        // the last value read is kept.
        6 -> createdBy = createdByAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, input {"confirmed": true} with the other five flags absent fails here on
    // deactivated, the first missing flag checked, before any object is built.
    return SignUpResponseV2(
        confirmed = confirmed ?: throw Util.missingProperty("confirmed", "confirmed", reader),
        deactivated = deactivated ?: throw Util.missingProperty("deactivated", "deactivated",
            reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        firstName = firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
        termsAccepted = termsAccepted ?: throw Util.missingProperty("termsAccepted",
            "terms_accepted", reader),
        createdBy = createdBy
    )
  }

  /**
   * Null input is refused rather than written as JSON null; the created_by key is always written,
   * and its value is left to createdByAdapter.
   */
  override fun toJson(writer: JsonWriter, value_: SignUpResponseV2?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("confirmed")
    booleanAdapter.toJson(writer, value_.confirmed)
    writer.name("deactivated")
    booleanAdapter.toJson(writer, value_.deactivated)
    writer.name("email")
    booleanAdapter.toJson(writer, value_.email)
    writer.name("first_name")
    booleanAdapter.toJson(writer, value_.firstName)
    writer.name("last_name")
    booleanAdapter.toJson(writer, value_.lastName)
    writer.name("terms_accepted")
    booleanAdapter.toJson(writer, value_.termsAccepted)
    writer.name("created_by")
    createdByAdapter.toJson(writer, value_.createdBy)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SignUpResponseV2").append(')') }
}
