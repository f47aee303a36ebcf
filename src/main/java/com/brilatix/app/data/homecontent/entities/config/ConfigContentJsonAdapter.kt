/*
 * Converts ConfigContent to and from a JSON object with the keys name, endpoint, categories and
 * content. fromJson matches keys by index, stores each value and clears the bit for that property
 * in a mask: name is bit 0, endpoint bit 1, categories bit 2 and content bit 3. If all four bits
 * are clear, the plain constructor runs. Otherwise a cached default-argument constructor found by
 * reflection gets the mask and fills in the missing properties. The three string properties share
 * one String adapter, and writing always emits all four keys.
 */
package com.brilatix.app.data.homecontent.entities.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import contentname.ContentName
import java.lang.reflect.Constructor

class ConfigContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfigContent>() {
    /**
     * The order here sets the indices 0 to 3 that selectName returns, and these must match the
     * when branches and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "endpoint",
        "categories", "content")

    private val nameAdapter: JsonAdapter<ContentName> =
        moshi.adapter(ContentName::class.java, emptySet(), "name")

    /**
     * One adapter serves endpoint, categories and content, since all three are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "endpoint")

    @Volatile
    private var constructorRef: Constructor<ConfigContent>? = null

    /**
     * 35 is 21 for "GeneratedJsonAdapter(", 13 for "ConfigContent" and 1 for ')'.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("ConfigContent")
        append(')')
    }
    override fun fromJson(reader: JsonReader): ConfigContent {
        var nameValue: ContentName? = null
        var endpointValue: String? = null
        var categoriesValue: String? = null
        var contentValue: String? = null
        // Bits stay set for properties missing from the JSON, so their defaults are used
        var seeterBitCache = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    nameValue = this.nameAdapter.fromJson(reader)
                    seeterBitCache = seeterBitCache and 1.inv()
                }
                1 -> {
                    endpointValue = this.stringAdapter.fromJson(reader)
                    // With only name and content given, the mask goes -1 → -2 → -10, which leaves
                    // bits 1 and 2 set, so endpoint and categories become "".
                    seeterBitCache = seeterBitCache and 2.inv()
                }
                2 -> {
                    categoriesValue = this.stringAdapter.fromJson(reader)
                    seeterBitCache = seeterBitCache and 4.inv()
                }
                3 -> {
                    contentValue = this.stringAdapter.fromJson(reader)
                    seeterBitCache = seeterBitCache and 8.inv()
                }
            }
        }
        reader.endObject()

        // -16 means bits 0 to 3 are all clear, so every key was read, null values included.
        return if (seeterBitCache == -16) {
            ConfigContent(nameValue, endpointValue, categoriesValue, contentValue)
        } else {
            var constructorRef: Constructor<ConfigContent>? = this.constructorRef

            if (constructorRef == null) {
                // The parameter types follow the declared property order, then the int mask and
                // the marker; a change to ConfigContent's properties must be reflected here.
                constructorRef =
                    ConfigContent::class.java.getDeclaredConstructor(
                        ContentName::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef = it
                    }
            }

            // Arguments whose bit is still set are ignored by the constructor and replaced by the
            // declared defaults.
            constructorRef.newInstance(
                nameValue,
                endpointValue,
                categoriesValue,
                contentValue,
                seeterBitCache,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ConfigContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Every key is written even when its value is null, and the adapters decide how to write
        // null.
        writer.name("name")
        this.nameAdapter.toJson(writer, value.name)
        writer.name("endpoint")
        this.stringAdapter.toJson(writer, value.endpoint)
        writer.name("categories")
        this.stringAdapter.toJson(writer, value.categories)
        writer.name("content")
        this.stringAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
