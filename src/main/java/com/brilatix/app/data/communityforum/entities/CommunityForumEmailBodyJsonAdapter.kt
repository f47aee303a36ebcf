/*
 * Converts CommunityForumEmailBody to and from a JSON object with the keys to, body and subject.
 * fromJson accepts the keys in any order and records which ones appeared in a bit mask. If all
 * three keys appeared, it calls the primary constructor directly; otherwise it uses a reflective
 * defaults constructor so that absent properties get their declared defaults. toJson writes all
 * three keys in a fixed order, and the cached constructor is the only mutable state.
 */
package com.brilatix.app.data.communityforum.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommunityForumEmailBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommunityForumEmailBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("to", "body", "subject")
  /**
   * A single String adapter is shared by all three properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "to")

  /**
   * Caches the defaults constructor after its first lookup. Two concurrent first calls may each
   * look it up, which only repeats work.
   */
  @Volatile
  private var constructorRef: Constructor<CommunityForumEmailBody>? = null

  override fun fromJson(reader: JsonReader): CommunityForumEmailBody {
    var to: String? = null
    var body: String? = null
    var subject: String? = null
    // Each property read clears its bit; properties whose bit stays set take the constructor default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated key overwrites the earlier value, and the bit stays cleared.
          to = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          body = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          subject = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask is -8 when bits 0x1, 0x2 and 0x4 are all cleared, meaning every key was present,
    // even if its value was null. With only "to" present the mask is -2, and the reflective path
    // below runs.
    if (mask0 == -8) {
      return CommunityForumEmailBody(
          to = to,
          body = body,
          subject = subject
      )
    }
    val localConstructor: Constructor<CommunityForumEmailBody> = this.constructorRef
        ?: CommunityForumEmailBody::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Each set bit in the mask makes the defaults constructor substitute that property's declared
    // default. The trailing null fills the marker parameter.
    return localConstructor.newInstance(to, body, subject, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: CommunityForumEmailBody?) {
    if (value == null) {
      // A null body cannot be written directly; the message points callers to nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("to")
    stringAdapter.toJson(writer, value.to)
    writer.name("body")
    stringAdapter.toJson(writer, value.body)
    writer.name("subject")
    stringAdapter.toJson(writer, value.subject)
    writer.endObject()
  }

  /**
   * A capacity of 45 is the exact appended length: 21 + 23 + 1 characters.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CommunityForumEmailBody").append(')')
    }
}
