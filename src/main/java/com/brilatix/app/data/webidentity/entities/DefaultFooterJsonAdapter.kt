/*
 * Maps DefaultFooter to and from a JSON object with one key, show_on_load, read through Moshi's
 * boxed Boolean adapter. fromJson tracks whether the key is present in a mask. It builds the
 * object directly when the key appeared, and otherwise through the reflected defaults constructor
 * kept in constructorRef.
 */
package com.brilatix.app.data.webidentity.entities

import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DefaultFooterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DefaultFooter>() {
    private val options: JsonReader.Options = JsonReader.Options.of("show_on_load")

    /**
     * The boxed Boolean type lets the nullable property carry a JSON null.
     */
    private val showOnLoadAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showOnLoad")

    @Volatile
    private var constructorRef: Constructor<DefaultFooter>? = null

    /**
     * Capacity 35 equals the length of the text built below.
     */
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("DefaultFooter").append(')')
        }

    override fun fromJson(reader: JsonReader): DefaultFooter {
        val result: DefaultFooter
        var mask0 = -1
        var showOnLoad: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    showOnLoad = showOnLoadAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
            }
        }
        reader.endObject()
        // Only bit 1 tracks show_on_load: {"show_on_load":false} leaves 0xfffffffe and calls the
        // constructor directly, while {} leaves -1.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            result = DefaultFooter(
                showOnLoad)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localDefaultFooterCtor: Constructor<DefaultFooter> = this.constructorRef
                    ?:DefaultFooter::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                            Int::class.javaPrimitiveType!!, DefaultConstructorMarker::class.java).also{
                        // Stored after the first lookup so later reads skip reflection; @Volatile
                        // makes the stored value visible to other threads.
                        this.constructorRef = it
                    }
            result = localDefaultFooterCtor.newInstance(showOnLoad, mask0, null)
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: DefaultFooter?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("show_on_load")
        showOnLoadAdapter.toJson(writer, value.showOnLoad)
        writer.endObject()
    }
}
