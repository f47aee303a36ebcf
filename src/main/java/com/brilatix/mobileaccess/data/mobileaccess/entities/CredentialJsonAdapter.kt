/*
 * Converts Credential to and from a JSON object of seven keys, with one shared adapter per value
 * type: long for "id", nullable String for the five text keys and nullable Boolean for
 * "isSuspend". fromJson skips unknown keys and demands a non-null id. It tracks the six optional
 * keys in a bitmask so that absent ones receive the class defaults through a reflective
 * constructor cached in a volatile field. toJson writes all seven keys in the order of the options
 * list.
 */
package com.brilatix.mobileaccess.data.mobileaccess.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CredentialJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Credential>() {

    /**
     * selectName returns indexes in this order, so branches 0 to 6 below must stay aligned with
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "partNumber",
        "partnumberFriendlyName", "cardNumber", "status", "credentialType", "isSuspend")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "partNumber")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSuspend")

    @Volatile
    private var cachedConstructor: Constructor<Credential>? = null

    override fun fromJson(reader: JsonReader): Credential {
        reader.beginObject()
        // Bits 1 to 6 belong to partNumber through isSuspend. Bit 0 is never cleared because id
        // has no default and is checked separately.
        var mask = -1
        var id: Long? = null
        var partNumber: String? = null
        var partnumberFriendlyName: String? = null
        var cardNumber: String? = null
        var status: String? = null
        var credentialType: String? = null
        var isSuspend: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                 -1  -> {
                     reader.skipName()
                     reader.skipValue()
                 }

                0 -> {
                    id = longAdapter.fromJson(reader)
                    // An explicit null id fails here, while an absent id fails later with
                    // missingProperty. A repeated key simply overwrites the earlier value.
                    id ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    // A null value still clears the bit, so "partNumber": null gives null, not the
                    // "" default.
                    partNumber = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    partnumberFriendlyName = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    cardNumber = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    status = stringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    credentialType = stringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    isSuspend = booleanAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
            }
        }
        reader.endObject()
        // -127 is -1 with bits 1 to 6 cleared (2 + 4 + 8 + 16 + 32 + 64 = 126), meaning every
        // optional key appeared. With only "id" and "cardNumber", the mask is -9, so the other
        // five fields take their defaults ("" or null) below.
        if (mask == -127) {
            return Credential(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                partNumber = partNumber,
                partNumberFriendlyName = partnumberFriendlyName,
                cardNumber = cardNumber,
                status = status,
                credentialType = credentialType,
                isSuspend = isSuspend,
            )
        } else {
            // The parameter types must match the constructor exactly: primitive long for id, boxed
            // Boolean for isSuspend, then the int mask and the marker.
            val localConstructor = cachedConstructor ?: Credential::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }
            // The id check repeats here because this branch also runs when "id" never appeared.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                partNumber,
                partnumberFriendlyName,
                cardNumber,
                status,
                credentialType,
                isSuspend,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Credential?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("partNumber")
        stringAdapter.toJson(writer, value.partNumber)
        writer.name("partnumberFriendlyName")
        stringAdapter.toJson(writer, value.partNumberFriendlyName)
        writer.name("cardNumber")
        stringAdapter.toJson(writer, value.cardNumber)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("credentialType")
        stringAdapter.toJson(writer, value.credentialType)
        writer.name("isSuspend")
        booleanAdapter.toJson(writer, value.isSuspend)
        writer.endObject()
    }

    /**
     * 32 = 21 + 10 + 1 characters of the returned text.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Credential").append(')')
    }
}
