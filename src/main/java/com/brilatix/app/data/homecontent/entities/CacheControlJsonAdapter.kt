/*
 * Reads and writes CacheControl JSON objects with the keys "version" and "hints", passing each
 * value to a Moshi adapter obtained once in the constructor. fromJson records in a bit mask which
 * keys appeared. When both keys appeared, it calls the constructor directly. Otherwise it calls
 * Kotlin's synthetic defaults constructor through reflection and caches that Constructor for later
 * calls. toJson writes both keys in a fixed order.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class CacheControlJsonAdapter(moshi: Moshi) : JsonAdapter<CacheControl>() {
    /**
     * selectName returns the index of the matching name in this list, so this order fixes the case
     * numbers 0 and 1 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version", "hints")

    private val versionAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "version")

    private val hintsAdapter: JsonAdapter<List<Hint>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Hint::class.java), emptySet(),
            "hints")

    @Volatile
    private var constructorRef: Constructor<CacheControl>? = null

    public override fun fromJson(reader: JsonReader): CacheControl? {
        // Every bit starts set, which means the parameter at that position was absent; a key seen
        // in the input clears its bit, bit 0 for version and bit 1 for hints.
        var mask0 = -1
                        reader.beginObject()
                var version: Int? = null
                var hints: List<Hint>? = null
            while (reader.hasNext()) {
              when (reader.selectName(options)) {
                  -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                  }
                  0 -> {
                    val newValue = versionAdapter.fromJson(reader)
                    version = newValue
                    // The bit is cleared even when the value is a JSON null, so an explicit null
                    // is passed on instead of the constructor default; a repeated key overwrites
                    // the earlier value.
                    mask0 = mask0 and 0xfffffffe.toInt()
                  }
                  1 -> {
                    val newValue = hintsAdapter.fromJson(reader)
                    hints = newValue
                    mask0 = mask0 and 0xfffffffd.toInt()
                  }
              }
            }
            reader.endObject()
                // 0xfffffffc is every bit except bits 0 and 1, meaning both keys were present and
                // no default is needed.
                if (mask0 == 0xfffffffc.toInt()) {
                    return CacheControl(
                    version = version,
                    hints = hints
                  )
                          } else {
                  // The constructor with an extra int mask and DefaultConstructorMarker is the one
                  // Kotlin adds for default arguments. It is looked up once and kept in the
                  // volatile field, though concurrent first calls may each look it up before one
                  // stores it. Example: input with only version gives mask0 0xfffffffd, bit 1
                  // stays set, so hints takes its default.
                  val localConstructor: Constructor<CacheControl> =
                                  this.constructorRef ?:
                          CacheControl::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                      List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                                  this.constructorRef = it
                  }
                  return localConstructor.newInstance(
                  /* version = */ version,
                  /* hints = */ hints,
                  /* mask0 = */ mask0,
                  /* constructorMarker = */ null
                )
        }
    }

    public override fun toJson(writer: JsonWriter, value: CacheControl?): Unit {
        // Null is rejected here, so callers that may hold null must wrap this adapter with
        // nullSafe().
        if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
                        writer.beginObject()
                writer.name("version")
        versionAdapter.toJson(writer, value.version)

        writer.name("hints")
        hintsAdapter.toJson(writer, value.hints)

                writer.endObject()
            }

    public override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("CacheControl").append(')') }
}
