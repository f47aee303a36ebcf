/*
 * Converts ArticleCompany to and from JSON with Moshi. fromJson reads keys by their index and
 * records in a bit mask which optional fields it saw. It then calls the primary constructor when
 * all of them appeared. Otherwise it calls the Kotlin defaults constructor, found by reflection
 * and cached, so the missing keys take their declared defaults. toJson writes the five fields back
 * under the same key names that fromJson reads.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleCompanyJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleCompany>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "uuid",
        "statement_descriptor", "logo_url")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * Caches the reflective constructor lookup. Because the field is volatile, a lookup done on
     * one thread is visible to others, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ArticleCompany>? = null

    override fun fromJson(reader: JsonReader): ArticleCompany {
        var id: Long? = null
        var name: String? = null
        var uuid: String? = null
        var statementDescriptor: String? = null
        var logoUrl: String? = null
        // All bits start set. Each optional field that is read clears its own bit: name clears 2,
        // uuid 4, statement_descriptor 8 and logo_url 16. A bit that is still set tells the
        // defaults constructor to use that parameter's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // id has no default and so gets no mask bit. A null value fails here, and a
                // missing key fails when the object is built.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    // The bit is cleared even for an explicit JSON null, so name then becomes null
                    // rather than the empty-string default.
                    mask = mask and 2.inv()
                }
                2 -> {
                    uuid = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    statementDescriptor = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    logoUrl = stringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1 to 4 from -1 gives 0xffffffe1, which means all four optional keys were
        // present. For example, {"id":5,"name":"A"} leaves the mask at 0xfffffffd, so the defaults
        // constructor runs and uuid, statementDescriptor and logoUrl become empty strings.
        return if (mask == 0xffffffe1.toInt()) {
            ArticleCompany(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name,
                uuid = uuid,
                statementDescriptor = statementDescriptor,
                logoUrl = logoUrl
            )
        } else {
            // The parameter types must match the synthetic constructor exactly: the five
            // properties in order, then the Int mask, then the DefaultConstructorMarker.
            val localConstructor: Constructor<ArticleCompany> = this.constructorRef ?:
                ArticleCompany::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The trailing null fills the marker parameter.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name,
                uuid,
                statementDescriptor,
                logoUrl,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws here, so nullable use needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ArticleCompany?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("statement_descriptor")
        stringAdapter.toJson(writer, value.statementDescriptor)
        writer.name("logo_url")
        stringAdapter.toJson(writer, value.logoUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ArticleCompany)"
    }
}
