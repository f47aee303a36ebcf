/*
 * Converts PaymentCardMethodData to and from a JSON object with the keys token and paymentMethod.
 * Each value goes through an adapter taken once from the supplied Moshi instance. The
 * paymentMethod value is decoded by whichever adapter that Moshi instance holds for
 * PaymentCardMethod.
 */
package com.brilatix.app.data.payments.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class PaymentCardMethodDataJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentCardMethodData>() {
    /**
     * selectName returns a key's position in this list, so token is 0 and paymentMethod is 1.
     * Reordering these names means renumbering the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "paymentMethod")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "token")
    private val paymentCardMethodAdapter: JsonAdapter<PaymentCardMethod?> = moshi.adapter(PaymentCardMethod::class.java, kotlin.collections.emptySet(), "paymentMethod")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PaymentCardMethodData? {
        var token: String? = null
        var paymentMethod: PaymentCardMethod? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key missing from the input leaves its variable null, and a repeated key keeps the
            // value read last. Any other key is skipped together with its value.
            when (reader.selectName(this.options)) {
                0 -> token = this.stringAdapter.fromJson(reader)
                1 -> paymentMethod = this.paymentCardMethodAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PaymentCardMethodData(token, paymentMethod)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PaymentCardMethodData?) {
        // A null value is refused rather than written as JSON null, so callers with a nullable
        // value wrap this adapter in nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        this.stringAdapter.toJson(writer, value.token)
        writer.name("paymentMethod")
        this.paymentCardMethodAdapter.toJson(writer, value.paymentMethod)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapted type. The capacity is the label's own length, so
     * the builder never has to grow.
     */
    override fun toString(): String {
        val capacity: Int = "GeneratedJsonAdapter(PaymentCardMethodData)".length
        return (buildString(capacity) { append("GeneratedJsonAdapter(PaymentCardMethodData)") })
    }
}
