/*
 * Converts SanitizedTagResponseData to and from a JSON object with a single sanitized_tags key,
 * delegating the list itself to an adapter Moshi builds for List<SanitizedTag>. fromJson tracks
 * with a one-bit mask whether the key appeared. If it did, fromJson calls the constructor
 * directly; otherwise it invokes the cached defaults constructor so the list becomes empty. A null
 * list value is rejected, so the field is never null.
 */
package com.brilatix.app.data.richtext.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress(
  "DEPRECATION",
  "unused",
  "ArrayInDataClass",
  "EqualsOrHashCode",
)
@StabilityInferred(parameters = 0)
public class SanitizedTagResponseDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SanitizedTagResponseData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sanitized_tags")

  /**
   * Element conversion is done by whatever adapter the given Moshi supplies for SanitizedTag.
   */
  private val sanitizedTagsAdapter: JsonAdapter<List<SanitizedTag>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SanitizedTag::class.java),
      emptySet(), "sanitizedTags")

  @Volatile
  private var constructorRef: Constructor<SanitizedTagResponseData>? = null

  override fun fromJson(reader: JsonReader): SanitizedTagResponseData = run {
    var sanitizedTags: List<SanitizedTag>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A present key holding JSON null throws instead of falling back to the empty default.
          sanitizedTags = sanitizedTagsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("sanitizedTags", "sanitized_tags", reader)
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
    // 0xfffffffe means bit 0 was cleared, that is, the key was read. An object lacking the key
    // leaves -1 and goes to the reflective branch.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return@run SanitizedTagResponseData(
        sanitizedTags = sanitizedTags as List<SanitizedTag>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SanitizedTagResponseData> = this.constructorRef ?:
          SanitizedTagResponseData::class.java.getDeclaredConstructor(List::class.java,
          Integer.TYPE, DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // The null argument fills the DefaultConstructorMarker slot.
      localConstructor.newInstance(
        sanitizedTags,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SanitizedTagResponseData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("sanitized_tags")
    sanitizedTagsAdapter.toJson(writer, value.sanitizedTags)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SanitizedTagResponseData").append(')') }
}
