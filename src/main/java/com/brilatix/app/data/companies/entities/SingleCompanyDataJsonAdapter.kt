/*
 * Reads and writes the envelope object whose "data" key carries one Company, delegating that value
 * to the Company adapter Moshi provides. Because the property has no default, decoding fails both
 * when "data" is null and when it is absent. Other keys are skipped.
 */
package com.brilatix.app.data.companies.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SingleCompanyDataJsonAdapter(moshi: Moshi) : JsonAdapter<SingleCompanyData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val companyAdapter: JsonAdapter<Company> = moshi.adapter(Company::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): SingleCompanyData {
        var company: Company? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "data" throws right away, so company can only be non-null once
                // this branch runs.
                0 -> company = companyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data",
                        reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If "data" never appeared, company is still null and a missing-property error is thrown.
        // If the key repeats, the last value wins.
        return company?.let { SingleCompanyData(it) } ?:
            throw Util.missingProperty("data_", "data", reader)
    }

    /**
     * A null envelope is rejected. Otherwise "data" is always written through the Company adapter.
     */
    override fun toJson(writer: JsonWriter, value: SingleCompanyData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        companyAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SingleCompanyData)"
}
