/*
 * Reads and writes PaymentCardScript as a JSON object with the camelCase keys errors, validation
 * and paymentMethodData. Each value is delegated to an adapter obtained once from Moshi at
 * construction. The payment-method data is handled by whatever adapter Moshi supplies for
 * PaymentCardMethodData, so this class deals only with the outer object.
 */
package com.brilatix.app.data.payments.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

class PaymentCardScriptJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentCardScript>() {
    /**
     * selectName returns the index in this list: errors is 0, validation is 1 and
     * paymentMethodData is 2. The when branches below depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errors", "validation", "paymentMethodData")
    private val errorListAdapter: JsonAdapter<List<PaymentCardError>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, PaymentCardError::class.java), kotlin.collections.emptySet(), "errors")
    private val validationAdapter: JsonAdapter<PaymentCardValidation?> = moshi.adapter(PaymentCardValidation::class.java, kotlin.collections.emptySet(), "validation")
    private val paymentMethodDataAdapter: JsonAdapter<PaymentCardMethodData?> = moshi.adapter(PaymentCardMethodData::class.java, kotlin.collections.emptySet(), "paymentMethodData")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PaymentCardScript? {
        var errors: List<PaymentCardError>? = null
        var validation: PaymentCardValidation? = null
        var paymentMethodData: PaymentCardMethodData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A missing key leaves its field null, and a repeated key keeps the value read last.
            // An unrecognised key, such as an extra status field, returns -1 and is skipped
            // together with its value.
            when (reader.selectName(this.options)) {
                0 -> errors = this.errorListAdapter.fromJson(reader)
                1 -> validation = this.validationAdapter.fromJson(reader)
                2 -> paymentMethodData = this.paymentMethodDataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PaymentCardScript(errors, validation, paymentMethodData)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PaymentCardScript?) {
        // A null script is refused, so wrap the adapter with nullSafe() to write a nullable value.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        this.errorListAdapter.toJson(writer, value.errors)
        writer.name("validation")
        this.validationAdapter.toJson(writer, value.validation)
        writer.name("paymentMethodData")
        this.paymentMethodDataAdapter.toJson(writer, value.paymentMethodData)
        writer.endObject()
    }

    /**
     * Returns a fixed label whose length sets the builder capacity.
     */
    override fun toString(): String {
        val capacity: Int = "GeneratedJsonAdapter(PaymentCardScript)".length
        return (buildString(capacity) { append("GeneratedJsonAdapter(PaymentCardScript)") })
    }
}
