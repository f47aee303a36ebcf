/*
 * Converts between JSON and Execution with its single "resolvers" key, using one mask bit to tell
 * a missing key from a present one. If the key was read, even as JSON null, the constructor is
 * called directly with that value. If it was absent, the cached reflective default-argument
 * constructor is called, so the declared empty-list default applies.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExecutionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Execution>() {
    /**
     * Index 0 is the only match; any other key makes selectName return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("resolvers")

    private val listOfResolverAdapter: JsonAdapter<List<Resolver>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Resolver::class.java,
            ),
            emptySet(),
            "resolvers",
        )

    @Volatile
    private var constructorRef: Constructor<Execution>? = null

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): Execution {
        // Starts all ones, and bit 0 stays set until "resolvers" is read.
        var mask0 = -1
        var resolvers: List<Resolver>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    resolvers = listOfResolverAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFE means bit 0 was cleared by reading "resolvers". A missing key leaves mask0 at
        // -1.
        if (mask0 == 0xFFFFFFFE.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Execution(
                resolvers = resolvers,
            )
        } else {
            // Reflectively invoke the synthetic constructor, to ensure correct handling of default values
            val localConstructor: Constructor<Execution>? = this.constructorRef
            val constructor: Constructor<Execution> =
                localConstructor ?: Execution::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Here mask0 is -1, so bit 0 is set and the constructor substitutes the default empty
            // list for the null resolvers.
            return constructor.newInstance(
                resolvers,
                mask0,
                null, // DefaultConstructorMarker
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: Execution?,
    ) {
        // Null is refused rather than written; wrapping the adapter with nullSafe() is needed to
        // write a null Execution.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("resolvers")
        listOfResolverAdapter.toJson(writer, value.resolvers)
        writer.endObject()
    }

    /**
     * "GeneratedJsonAdapter(Execution)" is exactly 31 characters, the capacity passed.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Execution").append(')')
    }
}
