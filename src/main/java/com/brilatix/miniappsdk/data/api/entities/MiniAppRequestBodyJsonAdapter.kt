/*
 * Converts MiniAppRequestBody to and from a JSON object with six keys, all of which are required
 * and non-null. fromJson reads the object in one pass: it matches each key against options by
 * index and hands the value to the adapter for that field. Once the object ends, it checks that
 * every field was seen before it builds the body. toJson writes the same six keys, in a fixed
 * order, through the same adapters. The reader must be positioned at the start of an object, and a
 * null value cannot be written.
 */
package com.brilatix.miniappsdk.data.api.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MiniAppRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MiniAppRequestBody>() {

    /**
     * The order of these names sets the index that selectName returns, and the when branches in
     * fromJson depend on that index, so adding or moving a name means renumbering those branches.
     */
    private val options = JsonReader.Options.of(
        "command", "timestamp", "ver", "transaction", "meta", "headers"
    )

    private val commandAdapter = moshi.adapter<MiniAppCommand>(
        MiniAppCommand::class.java, emptySet(), "command"
    )

    /**
     * One String adapter serves timestamp, ver and transaction. The last argument is only the
     * field name handed to Moshi, and null values are rejected in fromJson rather than by this
     * adapter.
     */
    private val stringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "timestamp"
    )

    private val metaAdapter = moshi.adapter<Meta>(
        Meta::class.java, emptySet(), "meta"
    )

    /**
     * Headers are read through the parameterized Map<String, String> type, so every header name
     * and value must be a JSON string.
     */
    private val headersAdapter = moshi.adapter<Map<String, String>>(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
        emptySet(),
        "headers"
    )

    override fun fromJson(reader: JsonReader): MiniAppRequestBody {
        reader.beginObject()

        // Each local stays null until its key is read, so a null after the loop means the key was
        // absent.
        var command: MiniAppCommand? = null
        var timestamp: String? = null
        var ver: String? = null
        var transaction: String? = null
        var meta: Meta? = null
        var headers: Map<String, String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws unexpectedNull at once. If a key is repeated,
                    // the later value overwrites the earlier one.
                    command = commandAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "command",
                        "command",
                        reader
                    )
                }
                1 -> {
                    timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timestamp",
                        "timestamp",
                        reader
                    )
                }
                2 -> {
                    ver = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ver",
                        "ver",
                        reader
                    )
                }
                3 -> {
                    transaction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "transaction",
                        "transaction",
                        reader
                    )
                }
                4 -> {
                    meta = metaAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "meta",
                        "meta",
                        reader
                    )
                }
                5 -> {
                    headers = headersAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "headers",
                        "headers",
                        reader
                    )
                }
            }
        }
        reader.endObject()

        // Missing keys are reported only after endObject, in this field order, so if both command
        // and ver are absent the error names command.
        if (command == null) {
            throw Util.missingProperty("command", "command", reader)
        }
        if (timestamp == null) {
            throw Util.missingProperty("timestamp", "timestamp", reader)
        }
        if (ver == null) {
            throw Util.missingProperty("ver", "ver", reader)
        }
        if (transaction == null) {
            throw Util.missingProperty("transaction", "transaction", reader)
        }
        if (meta == null) {
            throw Util.missingProperty("meta", "meta", reader)
        }
        if (headers == null) {
            throw Util.missingProperty("headers", "headers", reader)
        }

        return MiniAppRequestBody(
            command = command,
            timestamp = timestamp,
            ver = ver,
            transaction = transaction,
            meta = meta,
            headers = headers
        )
    }

    /**
     * The parameter is nullable to match the JsonAdapter signature, but a null value throws.
     * Callers that want null output must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: MiniAppRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("command")
        commandAdapter.toJson(writer, value_.command)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value_.timestamp)
        writer.name("ver")
        stringAdapter.toJson(writer, value_.ver)
        writer.name("transaction")
        stringAdapter.toJson(writer, value_.transaction)
        writer.name("meta")
        metaAdapter.toJson(writer, value_.meta)
        writer.name("headers")
        headersAdapter.toJson(writer, value_.headers)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MiniAppRequestBody)"
    }
}
