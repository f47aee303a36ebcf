/*
 * Reads and writes UploadImageResponse as a JSON object with one "path" field. fromJson selects
 * names through the options table and skips unknown ones. When "path" is read, bit 0 of mask0 is
 * cleared. That mask then chooses between the primary constructor and the reflective,
 * defaults-aware constructor cached in constructorRef.
 */
package com.brilatix.app.data.userinfo.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UploadImageResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UploadImageResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("path")

  /**
   * This String adapter is nullable, so {"path":null} yields a null path without failing.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "path")

  @Volatile
  private var constructorRef: Constructor<UploadImageResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(UploadImageResponse)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): com.brilatix.app.data.userinfo.entities.UploadImageResponse {
    var path: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          path = stringAdapter.fromJson(reader)
          // The bit is cleared even when the value read is null; the default and an explicit null
          // both end up as null here.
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
    // For {"path":"a"} the mask is 0xfffffffe and the object is built directly. For {} the mask
    // stays -1, and the branch below is used.
    return if (mask0 == 0xfffffffe.toInt()) {
      UploadImageResponse(
          path = path
      )
    } else {
      // The constructor lookup is done on the first call that needs it and then reused from
      // constructorRef; the field is volatile so other threads see the stored reference.
      val localConstructor: Constructor<UploadImageResponse> = this.constructorRef ?:
          UploadImageResponse::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      localConstructor.newInstance(
          path,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: com.brilatix.app.data.userinfo.entities.UploadImageResponse?) {
    // A null instance is refused; use nullSafe() when null must be written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("path")
    stringAdapter.toJson(writer, value_.path)
    writer.endObject()
  }
}
