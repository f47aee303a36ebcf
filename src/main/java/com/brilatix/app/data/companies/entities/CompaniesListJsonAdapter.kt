/*
 * Moshi adapter that reads and writes CompaniesList as a JSON object with one key, companies, and
 * hands the list itself to an adapter for List<Company>. fromJson records in a bit mask whether
 * the key appeared. When the key is missing, the Kotlin default comes in through a reflective
 * constructor that is looked up once and cached.
 */
package com.brilatix.app.data.companies.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CompaniesListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CompaniesList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("companies")

    private val companiesAdapter: JsonAdapter<List<Company>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Company::class.java),
        emptySet(), "companies")

    @Volatile
    private var constructorRef: Constructor<CompaniesList>? = null

    override fun fromJson(reader: JsonReader): CompaniesList {
        var companies: List<Company>? = null
        // Every bit starts set, meaning every property still takes its default; reading a key
        // clears that property's bit, so -0x1 becomes -0x2 once companies is seen.
        var _reader_mask0 = -0x1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    companies = companiesAdapter.fromJson(reader)
                    _reader_mask0 = _reader_mask0 and -0x2
                }
            }
        }
        reader.endObject()
        // The primary constructor is used only when every defaulted property was read
        val _companiesResult: CompaniesList = if (_reader_mask0 == -0x2) {
            CompaniesList(
                companies = companies,
            )
        } else {
            // Reached only when companies was absent: the mask still has bit 0 set, which tells
            // the defaults constructor to use the default null. The trailing null fills the marker
            // parameter.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CompaniesList> = constructorRef ?:
                    CompaniesList::class.java.getDeclaredConstructor(List::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(
                companies,
                _reader_mask0,
                null
            )
        }
        return _companiesResult
    }

    override fun toJson(writer: JsonWriter, value_: CompaniesList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("companies")
        companiesAdapter.toJson(writer, value_.companies)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CompaniesList").append(')')
    }
}
