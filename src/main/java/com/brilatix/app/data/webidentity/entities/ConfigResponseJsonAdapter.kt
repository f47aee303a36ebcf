/*
 * Reads and writes ConfigResponse JSON, whose single configData key is handled by the ConfigData
 * adapter from Moshi. fromJson clears one mask bit when the key appears, then picks either the
 * direct constructor or the cached reflective defaults constructor. toJson writes the key back.
 */
package com.brilatix.app.data.webidentity.entities

import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConfigResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfigResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("configData")

    private val configDataAdapter: JsonAdapter<ConfigData?> =
            moshi.adapter(ConfigData::class.java, emptySet(), "configData")

    @Volatile
    private var constructorRef: Constructor<ConfigResponse>? = null

    /**
     * Capacity 36 equals the length of the returned text.
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("ConfigResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): ConfigResponse {
        val result: ConfigResponse
        var mask0 = -1
        var configData: ConfigData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any key other than configData is skipped with its value; a repeated configData key
            // keeps the last value read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    configData = configDataAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means bit 1 was cleared, so configData appeared, possibly as JSON null. For
        // {} the mask stays -1 and the defaults constructor is used.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            result = ConfigResponse(
                configData)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ConfigResponse> = this.constructorRef
                    ?:ConfigResponse::class.java.getDeclaredConstructor(ConfigData::class.java,
                            Int::class.javaPrimitiveType!!, DefaultConstructorMarker::class.java).also{
                        this.constructorRef = it
                    }
            // The mask tells the constructor to use the declared default for each parameter whose
            // bit is still set.
            result = localConstructor.newInstance(configData, mask0, null)
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: ConfigResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("configData")
        configDataAdapter.toJson(writer, value.configData)
        writer.endObject()
    }
}
