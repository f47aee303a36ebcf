/*
 * Reads and writes Resolver as a JSON object with six known keys. One string adapter serves the
 * three text fields, a boxed long adapter serves the offset and duration, and a list adapter
 * serves path. fromJson clears one mask bit per key it reads. When all six bits are cleared it
 * calls the plain constructor; otherwise it passes the remaining set bits to a cached
 * default-argument constructor so the missing properties take their declared defaults. toJson
 * writes all six keys in a fixed order.
 */
package com.brilatix.app.data.homecontent.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
public class ResolverJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Resolver>() {
  /**
   * Indices 0 to 5 returned by selectName follow this order and pick both the branch and the mask
   * bit (1 shl index).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("parentType", "fieldName", "returnType",
      "startOffset", "duration", "path")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "parentType")

  /**
   * The boxed Long type lets a JSON null be stored in startOffset or duration.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "startOffset")

  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "path")

  @Volatile
  private var constructorRef: Constructor<Resolver>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Resolver").append(')') }

  override fun fromJson(reader: JsonReader): Resolver {
    var parentType: String? = null
    var fieldName: String? = null
    var returnType: String? = null
    var startOffset: Long? = null
    var duration: Long? = null
    var path: List<String>? = null
    // Example: JSON with only "parentType" and "path" clears bits 1 and 32, leaving -34. Bits 2,
    // 4, 8 and 16 stay set, so fieldName and returnType become "" and startOffset and duration
    // become 0.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          parentType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          fieldName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          returnType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          startOffset = longAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          duration = longAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          path = listOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
      }
    }
    reader.endObject()
    // 63.inv() is -64, reached only when all six keys were present, even if some carried null.
    return if (mask0 == 63.inv()) {
      Resolver(
          parentType = parentType,
          fieldName = fieldName,
          returnType = returnType,
          startOffset = startOffset,
          duration = duration,
          path = path,
      )
    } else {
      val localConstructor: Constructor<Resolver> =
          this.constructorRef ?:
          Resolver::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Long::class.javaObjectType, Long::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
          }
      // Arguments for keys that were absent are still null here; the set mask bits make the
      // constructor replace them with defaults.
      localConstructor.newInstance(
          parentType,
          fieldName,
          returnType,
          startOffset,
          duration,
          path,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Resolver?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, null or not, so a round trip keeps all six keys.
    writer.beginObject()
    writer.name("parentType")
    stringAdapter.toJson(writer, value_.parentType)
    writer.name("fieldName")
    stringAdapter.toJson(writer, value_.fieldName)
    writer.name("returnType")
    stringAdapter.toJson(writer, value_.returnType)
    writer.name("startOffset")
    longAdapter.toJson(writer, value_.startOffset)
    writer.name("duration")
    longAdapter.toJson(writer, value_.duration)
    writer.name("path")
    listOfStringAdapter.toJson(writer, value_.path)
    writer.endObject()
  }
}
