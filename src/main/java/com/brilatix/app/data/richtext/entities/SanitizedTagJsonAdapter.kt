/*
 * Converts SanitizedTag to and from a JSON object with uuid and tag keys, sharing one nullable
 * string adapter for both fields. fromJson records in a bit mask which keys appeared. When both
 * appeared it calls the constructor directly; otherwise it passes the mask to the defaults
 * constructor so missing fields get their empty-string defaults. That constructor is looked up
 * once and cached.
 */
package com.brilatix.app.data.richtext.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress(
  "DEPRECATION",
  "unused",
  "ArrayInDataClass",
  "EqualsOrHashCode",
)
@StabilityInferred(parameters = 0)
public class SanitizedTagJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SanitizedTag>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "tag")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  @Volatile
  private var constructorRef: Constructor<SanitizedTag>? = null

  override fun fromJson(reader: JsonReader): SanitizedTag = run {
    var uuid: String? = null
    var tag: String? = null
    // Starts with every bit set. Bit 0 stands for uuid and bit 1 for tag, and each bit is cleared
    // once its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, so the field ends up null rather than the
          // empty default.
          uuid = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          tag = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both low bits were cleared, so both keys were present. For example, reading
    // only uuid leaves 0xfffffffe, which takes the reflective path and gives tag its default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return@run SanitizedTag(
        uuid = uuid,
        tag = tag
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SanitizedTag> = this.constructorRef ?:
          SanitizedTag::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Integer.TYPE, DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // The trailing null fills the DefaultConstructorMarker slot, and the set mask bits tell the
      // constructor which arguments to replace with defaults.
      localConstructor.newInstance(
        uuid,
        tag,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SanitizedTag?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("tag")
    stringAdapter.toJson(writer, value.tag)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SanitizedTag").append(')') }
}
