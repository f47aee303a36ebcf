/*
 * Converts MiniAppCommand to and from JSON. While reading, a bit mask records which optional
 * fields appeared. If all four optional keys were present, the normal constructor is called.
 * Otherwise, Kotlin's synthetic default-arguments constructor is found through reflection, cached,
 * and called with the mask, so that absent fields take their declared defaults. Writing always
 * emits all seven keys in a fixed order.
 */
package com.brilatix.miniappsdk.data.api.entities

import com.brilatix.miniappsdk.data.api.annotations.RequestPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import http.HttpVerb

class MiniAppCommandJsonAdapter(moshi: Moshi) : JsonAdapter<MiniAppCommand>() {

    /**
     * The key order here sets the indexes 0 to 6 used by fromJson, and those indexes match the
     * constructor's parameter positions that the mask bits refer to.
     */
    private val options: JsonReader.Options
    private val verbAdapter: JsonAdapter<HttpVerb>
    private val stringAdapter: JsonAdapter<String>
    private val paramsAdapter: JsonAdapter<Map<String, String>?>
    private val operationAdapter: JsonAdapter<Operation?>
    private val payloadAdapter: JsonAdapter<Any?>

    @Volatile
    private var constructorRef: Constructor<MiniAppCommand>? = null

    init {
        this.options = JsonReader.Options.of(
			"verb", "base_url", "rurl", "params", "headers", "operation", "payload"
		)
        this.verbAdapter = moshi.adapter(HttpVerb::class.java, emptySet(), "verb")
        // This single String adapter reads and writes both base_url and rurl.
        this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "baseUrl")
        // Built for a map of String to String and reused for headers as well as params, because
        // the two fields share that type.
        this.paramsAdapter = moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java, String::class.java, String::class.java
            ), emptySet(), "params"
        )
        this.operationAdapter = moshi.adapter(Operation::class.java, emptySet(), "operation")
        // Looked up with the RequestPayload qualifier, so Moshi uses whatever adapter is
        // registered for that annotation on Any rather than the plain Any adapter.
        this.payloadAdapter = moshi.adapter(
            Any::class.java,
            setOf(RequestPayload()), "payload"
        )
    }

    override fun fromJson(reader: JsonReader): MiniAppCommand {
        reader.beginObject()
        // Every bit starts set, which means "use the default". Bits 3 to 6 stand for params,
        // headers, operation and payload, the constructor parameters at those positions.
        var mask = -1
        var verb: HttpVerb? = null
        var baseUrl: String? = null
        var rurl: String? = null
        var params: Map<String, String>? = null
        var headers: Map<String, String>? = null
        var operation: Operation? = null
        var payload: Any? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Required fields never touch the mask, since they have no default; an explicit
                // JSON null fails at once, naming both the Kotlin and the JSON key.
                0 -> verb = verbAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("verb", "verb", reader)
                1 -> baseUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("baseUrl", "base_url", reader)
                2 -> rurl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rurl", "rurl", reader)
                3 -> {
                    params = paramsAdapter.fromJson(reader)
                    // Clears bit 3 (value 8). If only params is present, the mask ends as -1 & ~8
                    // = -9.
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    // Bit 4 (value 16) is cleared even when headers is JSON null, because the key
                    // itself was seen.
                    headers = paramsAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    operation = operationAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    payload = payloadAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -121 means every optional field was present, so no defaults are needed
        if (mask == -121) {
            return MiniAppCommand(
                verb ?: throw Util.missingProperty("verb", "verb", reader),
                baseUrl ?: throw Util.missingProperty("baseUrl", "base_url", reader),
                rurl ?: throw Util.missingProperty("rurl", "rurl", reader),
                params,
                headers,
                operation,
				payload
            )
        } else {
            // Example: if the JSON has only verb, base_url and rurl, the mask stays -1, so the
            // call below sets all four optional fields to their null defaults.
            val localConstructor = constructorRef
            if (localConstructor == null) {
                // The synthetic signature is the seven fields, then the Int mask, then a marker
                // parameter that is always passed null.
                val baseConstructor = MiniAppCommand::class.java.getDeclaredConstructor(
					HttpVerb::class.java,
					String::class.java,
					String::class.java,
					Map::class.java,
					Map::class.java,
					Operation::class.java,
					Any::class.java,
					Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
				)
                constructorRef = baseConstructor
                // The required-field checks run while the arguments are evaluated, so a missing
                // verb, base_url or rurl throws before any instance is made.
                return baseConstructor.newInstance(
					verb ?: throw Util.missingProperty("verb", "verb", reader),
					baseUrl ?: throw Util.missingProperty("baseUrl", "base_url", reader),
					rurl ?: throw Util.missingProperty("rurl", "rurl", reader),
					params as Any?,
					headers as Any?,
					operation as Any?,
					payload as Any?,
					mask as Any?,
					null as Any?
				) as MiniAppCommand
            } else {
                val baseConstructor = localConstructor
                return baseConstructor.newInstance(
					verb ?: throw Util.missingProperty("verb", "verb", reader),
					baseUrl ?: throw Util.missingProperty("baseUrl", "base_url", reader),
					rurl ?: throw Util.missingProperty("rurl", "rurl", reader),
					params,
					headers,
					operation,
					payload,
					mask,
					null as Any?
				)
            }
        }
    }

    /**
     * Null is rejected here; the optional fields pass their nulls on to their own adapters, and
     * whether a JSON null is written depends on those adapters and the writer.
     */
    override fun toJson(writer: JsonWriter, value: MiniAppCommand?) {
        if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		} else {
            writer.beginObject()
            writer.name("verb")
            verbAdapter.toJson(writer, value.verb)
            writer.name("base_url")
            stringAdapter.toJson(writer, value.baseUrl)
            writer.name("rurl")
            stringAdapter.toJson(writer, value.rurl)
            writer.name("params")
            paramsAdapter.toJson(writer, value.params)
            writer.name("headers")
            paramsAdapter.toJson(writer, value.headers)
            writer.name("operation")
            operationAdapter.toJson(writer, value.operation)
            writer.name("payload")
            payloadAdapter.toJson(writer, value.payload)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("MiniAppCommand").append(')')
        }
    }
}
