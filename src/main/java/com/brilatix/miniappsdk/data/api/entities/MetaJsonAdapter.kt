/*
 * Converts Meta to and from a JSON object, handing each of its three fields to the Moshi adapter
 * for that field's type. Reading walks the object's keys in whatever order they arrive and keeps
 * each value in a local variable. Meta is built only after the object closes, so a key that is
 * missing, or whose value is null, fails with a Moshi exception that carries the reader's path.
 */
package com.brilatix.miniappsdk.data.api.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MetaJsonAdapter(moshi: Moshi) : JsonAdapter<Meta>() {

    /**
     * Indexes 0, 1 and 2 follow this key order and must stay in step with the cases in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("context", "device", "miniapp")
    private val contextAdapter: JsonAdapter<Context> = moshi.adapter(
        Context::class.java,
        emptySet(), "context"
    )
    private val deviceAdapter: JsonAdapter<Device> = moshi.adapter(
        Device::class.java,
        emptySet(), "device"
    )
    private val miniAppAdapter: JsonAdapter<MiniApp> = moshi.adapter(
        MiniApp::class.java,
        emptySet(),"miniApp"
    )

    override fun fromJson(reader: JsonReader): Meta {
        reader.beginObject()
        var context: Context? = null
        var device: Device? = null
        var miniApp: MiniApp? = null
        while (reader.hasNext()) {
            // selectName gives -1 for any key that is not listed, so an extra key such as "debug"
            // is skipped along with its value instead of failing the parse.
            when (reader.selectName(options)) {
                0 -> context =
                    contextAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "context",
                        "context",
                        reader
                    )
                1 -> device = deviceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("device", "device", reader)
                2 -> miniApp = miniAppAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("miniApp", "miniapp", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only here, after the whole object has been read, because keys may
        // come in any order; if a key repeats, its last value wins.
        return Meta(
			context ?: throw Util.missingProperty("context", "context", reader),
			device ?: throw Util.missingProperty("device", "device", reader),
			miniApp ?: throw Util.missingProperty("miniApp", "miniapp", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Meta?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are always written in this fixed order, whatever order they were read in.
        writer.beginObject()
        writer.name("context")
        contextAdapter.toJson(writer, value.context)
        writer.name("device")
        deviceAdapter.toJson(writer, value.device)
        writer.name("miniapp")
        miniAppAdapter.toJson(writer, value.miniApp)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(26) {
            append("GeneratedJsonAdapter(").append("Meta").append(')')
        }
    }
}
