/*
 * Maps a card payment-method JSON object with 38 snake_case keys onto PaymentCardMethod and back.
 * Four adapters taken from the Moshi instance at construction do the per-value work: one for
 * strings, one for boxed booleans, one for boxed integers and one for lists of PaymentCardError.
 * fromJson collects each recognised key into a nullable local and builds the object after the
 * closing brace is read. toJson writes the same keys in the same fixed order. A key's position in
 * options is what links the name list to the when branches, so the two must change together.
 */
package com.brilatix.app.data.payments.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

class PaymentCardMethodJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentCardMethod>() {
    /**
     * selectName returns the index of a key in this list, so token is 0 and number is 37.
     * Inserting a name anywhere but the end shifts every later index, and the when branches in
     * fromJson must then be renumbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "created_at", "updated_at", "email", "data", "storage_state", "test", "metadata", "callback_url", "last_four_digits", "first_six_digits", "card_type", "first_name", "last_name", "month", "year", "address1", "address2", "city", "state", "zip", "country", "phone_number", "company", "full_name", "eligible_for_card_updater", "shipping_address1", "shipping_address2", "shipping_city", "shipping_state", "shipping_zip", "shipping_country", "shipping_phone_number", "payment_method_type", "errors", "fingerprint", "verification_value", "number")
    /**
     * This one string adapter serves all 33 string properties, not just token.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "token")
    /**
     * javaObjectType asks for the boxed java.lang.Boolean, so the adapter's type matches the
     * nullable Boolean it fills. It is used for both test and eligible_for_card_updater.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, kotlin.collections.emptySet(), "test")
    /**
     * This is a boxed Integer for the same reason, and it decodes both month and year. They stay
     * Int here; PaymentCardScript.toCardRequest later turns them into strings.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, kotlin.collections.emptySet(), "month")
    /**
     * Builds the parameterized type List<PaymentCardError>, so Moshi returns a collection adapter
     * whose elements go through PaymentCardError's own adapter. PaymentCardScriptJsonAdapter
     * builds the same type for its errors key.
     */
    private val errorListAdapter: JsonAdapter<List<PaymentCardError>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, PaymentCardError::class.java), kotlin.collections.emptySet(), "errors")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PaymentCardMethod? {
        // Every local starts null, so a key missing from the input yields a null property. A key
        // that appears twice keeps the value read last.
        var token: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var email: String? = null
        var data: String? = null
        var storageState: String? = null
        var test: Boolean? = null
        var metadata: String? = null
        var callbackUrl: String? = null
        var lastFourDigits: String? = null
        var firstSixDigits: String? = null
        var cardType: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var month: Int? = null
        var year: Int? = null
        var address1: String? = null
        var address2: String? = null
        var city: String? = null
        var state: String? = null
        var zip: String? = null
        var country: String? = null
        var phoneNumber: String? = null
        var company: String? = null
        var fullName: String? = null
        var eligibleForCardUpdater: Boolean? = null
        var shippingAddress1: String? = null
        var shippingAddress2: String? = null
        var shippingCity: String? = null
        var shippingState: String? = null
        var shippingZip: String? = null
        var shippingCountry: String? = null
        var shippingPhoneNumber: String? = null
        var paymentMethodType: String? = null
        var errors: List<PaymentCardError>? = null
        var fingerprint: String? = null
        var verificationValue: String? = null
        var number: String? = null
        // beginObject requires the next token to open an object, so input such as an array or a
        // bare string fails here before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // Worked case: for {"month": 7, "extra": true}, selectName returns 14 for month, so
            // integerAdapter reads 7 into month. The name extra is not in options, so selectName
            // returns -1 and the name and value are both skipped.
            when (reader.selectName(this.options)) {
                0 -> token = this.stringAdapter.fromJson(reader)
                1 -> createdAt = this.stringAdapter.fromJson(reader)
                2 -> updatedAt = this.stringAdapter.fromJson(reader)
                3 -> email = this.stringAdapter.fromJson(reader)
                4 -> data = this.stringAdapter.fromJson(reader)
                5 -> storageState = this.stringAdapter.fromJson(reader)
                6 -> test = this.booleanAdapter.fromJson(reader)
                7 -> metadata = this.stringAdapter.fromJson(reader)
                8 -> callbackUrl = this.stringAdapter.fromJson(reader)
                9 -> lastFourDigits = this.stringAdapter.fromJson(reader)
                10 -> firstSixDigits = this.stringAdapter.fromJson(reader)
                11 -> cardType = this.stringAdapter.fromJson(reader)
                12 -> firstName = this.stringAdapter.fromJson(reader)
                13 -> lastName = this.stringAdapter.fromJson(reader)
                14 -> month = this.integerAdapter.fromJson(reader)
                15 -> year = this.integerAdapter.fromJson(reader)
                16 -> address1 = this.stringAdapter.fromJson(reader)
                17 -> address2 = this.stringAdapter.fromJson(reader)
                18 -> city = this.stringAdapter.fromJson(reader)
                19 -> state = this.stringAdapter.fromJson(reader)
                20 -> zip = this.stringAdapter.fromJson(reader)
                21 -> country = this.stringAdapter.fromJson(reader)
                22 -> phoneNumber = this.stringAdapter.fromJson(reader)
                23 -> company = this.stringAdapter.fromJson(reader)
                24 -> fullName = this.stringAdapter.fromJson(reader)
                25 -> eligibleForCardUpdater = this.booleanAdapter.fromJson(reader)
                26 -> shippingAddress1 = this.stringAdapter.fromJson(reader)
                27 -> shippingAddress2 = this.stringAdapter.fromJson(reader)
                28 -> shippingCity = this.stringAdapter.fromJson(reader)
                29 -> shippingState = this.stringAdapter.fromJson(reader)
                30 -> shippingZip = this.stringAdapter.fromJson(reader)
                31 -> shippingCountry = this.stringAdapter.fromJson(reader)
                32 -> shippingPhoneNumber = this.stringAdapter.fromJson(reader)
                33 -> paymentMethodType = this.stringAdapter.fromJson(reader)
                34 -> errors = this.errorListAdapter.fromJson(reader)
                35 -> fingerprint = this.stringAdapter.fromJson(reader)
                36 -> verificationValue = this.stringAdapter.fromJson(reader)
                37 -> number = this.stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        // endObject consumes the closing brace, so a caller reading a surrounding array or object
        // resumes at the correct token.
        reader.endObject()
        // The arguments are positional, so their order must match the parameter order of
        // PaymentCardMethod's constructor. Swapping two string arguments, such as city and state,
        // would still compile and would silently exchange their values.
        return PaymentCardMethod(
            token, createdAt, updatedAt, email, data, storageState, test, metadata, callbackUrl,
            lastFourDigits, firstSixDigits, cardType, firstName, lastName, month, year, address1,
            address2, city, state, zip, country, phoneNumber, company, fullName,
            eligibleForCardUpdater, shippingAddress1, shippingAddress2, shippingCity, shippingState,
            shippingZip, shippingCountry, shippingPhoneNumber, paymentMethodType, errors,
            fingerprint, verificationValue, number)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PaymentCardMethod?) {
        // A null top-level value is refused with NullPointerException instead of being written as
        // JSON null. Wrapping the adapter with nullSafe() is how nullable values get serialised.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written in the same order as the options list. The names written here
        // are the same strings fromJson accepts, so renaming a key means changing it in both
        // places.
        writer.beginObject()
        writer.name("token")
        this.stringAdapter.toJson(writer, value.token)
        writer.name("created_at")
        this.stringAdapter.toJson(writer, value.createdAt)
        writer.name("updated_at")
        this.stringAdapter.toJson(writer, value.updatedAt)
        writer.name("email")
        this.stringAdapter.toJson(writer, value.email)
        writer.name("data")
        this.stringAdapter.toJson(writer, value.data)
        writer.name("storage_state")
        this.stringAdapter.toJson(writer, value.storageState)
        writer.name("test")
        this.booleanAdapter.toJson(writer, value.test)
        writer.name("metadata")
        this.stringAdapter.toJson(writer, value.metadata)
        writer.name("callback_url")
        this.stringAdapter.toJson(writer, value.callbackUrl)
        writer.name("last_four_digits")
        this.stringAdapter.toJson(writer, value.lastFourDigits)
        writer.name("first_six_digits")
        this.stringAdapter.toJson(writer, value.firstSixDigits)
        writer.name("card_type")
        this.stringAdapter.toJson(writer, value.cardType)
        writer.name("first_name")
        this.stringAdapter.toJson(writer, value.firstName)
        writer.name("last_name")
        this.stringAdapter.toJson(writer, value.lastName)
        writer.name("month")
        // Month and year are written as JSON numbers through the integer adapter, the same form
        // fromJson reads them in.
        this.integerAdapter.toJson(writer, value.month)
        writer.name("year")
        this.integerAdapter.toJson(writer, value.year)
        writer.name("address1")
        this.stringAdapter.toJson(writer, value.address1)
        writer.name("address2")
        this.stringAdapter.toJson(writer, value.address2)
        writer.name("city")
        this.stringAdapter.toJson(writer, value.city)
        writer.name("state")
        this.stringAdapter.toJson(writer, value.state)
        writer.name("zip")
        this.stringAdapter.toJson(writer, value.zip)
        writer.name("country")
        this.stringAdapter.toJson(writer, value.country)
        writer.name("phone_number")
        this.stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("company")
        this.stringAdapter.toJson(writer, value.company)
        writer.name("full_name")
        this.stringAdapter.toJson(writer, value.fullName)
        writer.name("eligible_for_card_updater")
        this.booleanAdapter.toJson(writer, value.eligibleForCardUpdater)
        writer.name("shipping_address1")
        this.stringAdapter.toJson(writer, value.shippingAddress1)
        writer.name("shipping_address2")
        this.stringAdapter.toJson(writer, value.shippingAddress2)
        writer.name("shipping_city")
        this.stringAdapter.toJson(writer, value.shippingCity)
        writer.name("shipping_state")
        this.stringAdapter.toJson(writer, value.shippingState)
        writer.name("shipping_zip")
        this.stringAdapter.toJson(writer, value.shippingZip)
        writer.name("shipping_country")
        this.stringAdapter.toJson(writer, value.shippingCountry)
        writer.name("shipping_phone_number")
        this.stringAdapter.toJson(writer, value.shippingPhoneNumber)
        writer.name("payment_method_type")
        this.stringAdapter.toJson(writer, value.paymentMethodType)
        writer.name("errors")
        // The list adapter writes errors as a JSON array, with each element going through
        // PaymentCardError's adapter.
        this.errorListAdapter.toJson(writer, value.errors)
        writer.name("fingerprint")
        this.stringAdapter.toJson(writer, value.fingerprint)
        writer.name("verification_value")
        this.stringAdapter.toJson(writer, value.verificationValue)
        writer.name("number")
        this.stringAdapter.toJson(writer, value.number)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapted type. The capacity equals the label's length, so
     * the builder never reallocates.
     */
    override fun toString(): String {
        val capacity: Int = "GeneratedJsonAdapter(PaymentCardMethod)".length
        return (buildString(capacity) { append("GeneratedJsonAdapter(PaymentCardMethod)") })
    }
}
