/*
 * Reads and writes CategoryData JSON objects with the keys "uuid", "name" and "contents". fromJson
 * reads each known key once through a shared String adapter or a List<CategoryInfo> adapter and
 * skips unknown keys. It marks every key it sees by clearing a bit in mask0. Then it calls the
 * plain constructor when all keys were present, or else the cached reflective defaults
 * constructor. toJson writes the three keys back in the same order.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class CategoryDataJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryData>() {
    /**
     * The index of each name here is the case number that selectName yields in fromJson and also
     * the mask bit that case clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "contents")

    /**
     * One String adapter is shared by uuid and name.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "uuid")

    private val contentsAdapter: JsonAdapter<List<CategoryInfo>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CategoryInfo::class.java),
            emptySet(), "contents")

    @Volatile
    private var constructorRef: Constructor<CategoryData>? = null

    public override fun fromJson(reader: JsonReader): CategoryData? {
        // Bit 0 stands for uuid, bit 1 for name and bit 2 for contents; a set bit means the key
        // was absent and its default must be used.
        var mask0 = -1
                        reader.beginObject()
                var uuid: String? = null
                var name: String? = null
                var contents: List<CategoryInfo>? = null
            while (reader.hasNext()) {
              when (reader.selectName(options)) {
                  -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                  }
                  0 -> {
                    uuid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                  }
                  1 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                  }
                  2 -> {
                    // An explicit JSON null clears the bit too, so contents becomes null rather
                    // than the empty-list default.
                    contents = contentsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                  }
              }
            }
            reader.endObject()
                // 0xfffffff8 has the low three bits cleared, so all three keys were present.
                // Example: {"name":"A"} leaves mask0 at 0xfffffffd, so uuid gets "" and contents
                // gets an empty list through the reflective path.
                if (mask0 == 0xfffffff8.toInt()) {
                    return CategoryData(
                    uuid = uuid,
                    name = name,
                    contents = contents
                  )
                          } else {
                  // The parameter list is the three properties followed by the int mask and
                  // DefaultConstructorMarker that Kotlin adds for defaults. It is looked up once
                  // and then reused from the volatile field.
                  val localConstructor: Constructor<CategoryData> =
                                  this.constructorRef ?:
                          CategoryData::class.java.getDeclaredConstructor(String::class.java,
                      String::class.java, List::class.java, Int::class.javaPrimitiveType,
                      DefaultConstructorMarker::class.java).also {
                                  this.constructorRef = it
                  }
                  return localConstructor.newInstance(
                  /* uuid = */ uuid,
                  /* name = */ name,
                  /* contents = */ contents,
                  /* mask0 = */ mask0,
                  /* constructorMarker = */ null
                )
        }
    }

    public override fun toJson(writer: JsonWriter, value: CategoryData?): Unit {
        // A null value throws here; wrap the adapter with nullSafe() where nulls can occur.
        if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
                        // Every property is written in the same key order as options, and null
                        // values go through the adapters like any other value.
                        writer.beginObject()
                writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("contents")
        contentsAdapter.toJson(writer, value.contents)

                writer.endObject()
            }

    public override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("CategoryData").append(')') }
}
