/*
 * Reads and writes ConfigData JSON with the keys app_name, default_header and default_footer, and
 * hands the nested objects to the DefaultHeader and DefaultFooter adapters obtained from Moshi.
 * fromJson records which keys it saw in a bit mask. If all three appeared, it calls the
 * constructor directly; otherwise it calls the defaults constructor found by reflection and cached
 * in constructorRef.
 */
package com.brilatix.app.data.webidentity.entities

import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConfigDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfigData>() {
    /**
     * Indexes 0 to 2 here map to mask bits 1, 2 and 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("app_name", "default_header",
        "default_footer")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "appName")

    private val defaultHeaderAdapter: JsonAdapter<DefaultHeader?> =
            moshi.adapter(DefaultHeader::class.java, emptySet(), "defaultHeader")

    private val defaultFooterAdapter: JsonAdapter<DefaultFooter?> =
        moshi.adapter(DefaultFooter::class.java, emptySet(), "defaultFooter")

    @Volatile
    private var constructorRef: Constructor<ConfigData>? = null

    /**
     * Capacity 32 is the exact length of the resulting text.
     */
    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("ConfigData").append(')')
        }

    override fun fromJson(reader: JsonReader): ConfigData {
        val result: ConfigData
        // A key given as JSON null still clears its bit, so null is passed on rather than the
        // default.
        var mask0 = -1
        var appName: String? = null
        var defaultHeader: DefaultHeader? = null
        var defaultFooter: DefaultFooter? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    appName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    defaultHeader = defaultHeaderAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    defaultFooter = defaultFooterAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 has the low three bits cleared, so all keys were seen. With only app_name
        // present the mask is 0xfffffffe, bits 2 and 4 stay set, and the defaults constructor
        // fills defaultHeader and defaultFooter.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            result = ConfigData(
                appName,
                defaultHeader,
                defaultFooter)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ConfigData> = this.constructorRef
                    ?:ConfigData::class.java.getDeclaredConstructor(String::class.java,
                            DefaultHeader::class.java, DefaultFooter::class.java,
                            Int::class.javaPrimitiveType!!, DefaultConstructorMarker::class.java).also{
                        this.constructorRef = it
                    }
            // The final null fills the marker parameter, which only serves to tell this
            // constructor's signature apart.
            result = localConstructor.newInstance(appName, defaultHeader, defaultFooter, mask0, null)
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: ConfigData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The three keys go out in table order, and the nested objects are written by their own
        // adapters.
        writer.beginObject()
        writer.name("app_name")
        stringAdapter.toJson(writer, value.appName)
        writer.name("default_header")
        defaultHeaderAdapter.toJson(writer, value.defaultHeader)
        writer.name("default_footer")
        defaultFooterAdapter.toJson(writer, value.defaultFooter)
        writer.endObject()
    }
}
