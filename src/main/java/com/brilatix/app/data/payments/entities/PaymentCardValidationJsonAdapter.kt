/*
 * Converts between JSON objects with camelCase keys and PaymentCardValidation values that have
 * seven nullable fields. Three delegate adapters from the supplied Moshi instance cover every
 * field by type: one for strings, one for booleans and one for integers. Each one is shared by all
 * fields of that type. fromJson collects the fields into locals, in whatever order the keys
 * arrive, and builds the object once the closing brace is consumed. toJson writes the same seven
 * keys in a fixed order.
 */
package com.brilatix.app.data.payments.entities

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class PaymentCardValidationJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentCardValidation>() {
    /**
     * The position of each key here is the index that selectName returns, and the when branches in
     * fromJson match on that index, so adding or reordering keys means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("activeElement", "cardType", "validNumber", "numberLength", "validCvv", "cvvLength", "luhnValid")

    private val activeElementAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "activeElement")
    private val validNumberAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "validNumber")
    private val numberLengthAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "numberLength")

    override fun fromJson(reader: JsonReader): PaymentCardValidation {
        reader.beginObject()
        var activeElement: String? = null
        var cardType: String? = null
        var validNumber: Boolean? = null
        var numberLength: Int? = null
        var validCvv: Boolean? = null
        var cvvLength: Int? = null
        var luhnValid: Boolean? = null

        // A key absent from the input leaves its local null, so the result carries null for it
        // rather than any constructor default. A repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> activeElement = activeElementAdapter.fromJson(reader)
                1 -> cardType = activeElementAdapter.fromJson(reader)
                2 -> validNumber = validNumberAdapter.fromJson(reader)
                3 -> numberLength = numberLengthAdapter.fromJson(reader)
                4 -> validCvv = validNumberAdapter.fromJson(reader)
                5 -> cvvLength = numberLengthAdapter.fromJson(reader)
                6 -> luhnValid = validNumberAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PaymentCardValidation(
            activeElement = activeElement,
            cardType = cardType,
            validNumber = validNumber,
            numberLength = numberLength,
            validCvv = validCvv,
            cvvLength = cvvLength,
            luhnValid = luhnValid,
        )
    }

    /**
     * Every field is written, including null ones. Whether null-valued keys actually appear in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: PaymentCardValidation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activeElement")
        activeElementAdapter.toJson(writer, value_.activeElement)
        writer.name("cardType")
        activeElementAdapter.toJson(writer, value_.cardType)
        writer.name("validNumber")
        validNumberAdapter.toJson(writer, value_.validNumber)
        writer.name("numberLength")
        numberLengthAdapter.toJson(writer, value_.numberLength)
        writer.name("validCvv")
        validNumberAdapter.toJson(writer, value_.validCvv)
        writer.name("cvvLength")
        numberLengthAdapter.toJson(writer, value_.cvvLength)
        writer.name("luhnValid")
        validNumberAdapter.toJson(writer, value_.luhnValid)
        writer.endObject()
    }

    /**
     * The capacity of 43 is the exact length of the result: a 21-character prefix, the
     * 21-character type name and one parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PaymentCardValidation").append(')')
    }
}
