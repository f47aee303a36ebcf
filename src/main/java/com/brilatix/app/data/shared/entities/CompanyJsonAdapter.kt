/*
 * Converts Company to and from JSON for Moshi. fromJson reads keys in any order and records in a
 * bit mask which defaulted properties appeared. It then builds the object with the primary
 * constructor or with a reflected default-arguments constructor cached in constructorRef. toJson
 * writes all four keys in declaration order.
 */
package com.brilatix.app.data.shared.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class CompanyJsonAdapter(moshi: Moshi) : JsonAdapter<Company>() {
    /**
     * selectName returns positions in this list, so the when branches 0 to 3 must stay in the same
     * order as these names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "__typename", "uuid")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "companyId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<Company>? = null

    override fun fromJson(reader: JsonReader): Company {
        var companyId: Long? = null
        var name: String? = null
        var typename: String? = null
        var uuid: String? = null
        // All bits start set. Reading name, typename or uuid clears bit 1, 2 or 3, and each bit
        // still set tells the constructor to use that parameter's default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped with their values; a repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for id fails here at once, while an absent id fails only
                // after the object ends.
                0 -> companyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId", "id",
                        reader)

                1 -> {
                    name = stringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    typename = stringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    uuid = stringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // All optional properties present: call the primary constructor directly
        if (mask == 0xfffffff1.toInt()) {
            return Company(
                companyId = companyId ?: throw Util.missingProperty("companyId", "id", reader),
                name = name, typename = typename, uuid = uuid)
        } else {
            // Example: input with only id and name gives mask 0xfffffffd, so the generated
            // constructor sets typename and uuid to empty strings.
            val localConstructor: Constructor<Company>? = this.constructorRef
            return if (localConstructor == null) {
                val constructor = Company::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
                constructor.newInstance(companyId ?: throw Util.missingProperty("companyId",
                        "id", reader), name, typename, uuid, mask, null)
            } else {
                localConstructor.newInstance(companyId ?: throw Util.missingProperty("companyId",
                        "id", reader), name, typename, uuid, mask, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: Company?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.companyId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("__typename")
        stringAdapter.toJson(writer, value.typename)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.endObject()
    }

    /**
     * Capacity 29 is the exact length of GeneratedJsonAdapter(Company): 21 + 7 + 1 characters.
     */
    override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(")
            append("Company")
            append(')')
        }
}
