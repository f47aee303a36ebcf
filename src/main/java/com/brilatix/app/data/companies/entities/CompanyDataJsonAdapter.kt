/*
 * Moshi adapter that turns a JSON object with keys data, total, count and paging into CompanyData
 * and back. Each key goes to its own delegate adapter, and total and count share one Int adapter.
 * fromJson clears one mask bit per key it sees. The final mask then picks either the plain
 * constructor or a cached reflective defaults constructor.
 */
package com.brilatix.app.data.companies.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CompanyDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CompanyData>() {
    /**
     * Option indices 0 to 3 follow this order and must stay aligned with the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "total", "count", "paging")

    private val companiesListAdapter: JsonAdapter<CompaniesList?> = moshi.adapter(CompaniesList::class.java,
        emptySet(), "data")

    /**
     * Uses the boxed Integer type, so a JSON null can come back as null for the nullable total and
     * count.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "total")

    private val pagingAdapter: JsonAdapter<CompanyPaging?> = moshi.adapter(CompanyPaging::class.java,
        emptySet(), "paging")

    @Volatile
    private var constructorRef: Constructor<CompanyData>? = null

    override fun fromJson(reader: JsonReader): CompanyData {
        var data: CompaniesList? = null
        var total: Int? = null
        var count: Int? = null
        var paging: CompanyPaging? = null
        // Bits 0 to 3 stand for data, total, count and paging, and each read clears one. With all
        // four keys present the mask ends at -0x10.
        var _reader_mask0 = -0x1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value; clearing a bit that is already
                // cleared changes nothing.
                0 -> {
                    data = companiesListAdapter.fromJson(reader)
                    _reader_mask0 = _reader_mask0 and -0x2
                }
                1 -> {
                    total = integerAdapter.fromJson(reader)
                    _reader_mask0 = _reader_mask0 and -0x3
                }
                2 -> {
                    count = integerAdapter.fromJson(reader)
                    _reader_mask0 = _reader_mask0 and -0x5
                }
                3 -> {
                    paging = pagingAdapter.fromJson(reader)
                    _reader_mask0 = _reader_mask0 and -0x9
                }
            }
        }
        reader.endObject()
        // The primary constructor is used only when every defaulted property was read
        val _companyDataResult: CompanyData = if (_reader_mask0 == -0x10) {
            CompanyData(
                data = data,
                total = total,
                count = count,
                paging = paging,
            )
        } else {
            // Reached when a key was missing. For example, with only total and count present the
            // mask is -0x7, so bits 0 and 3 stay set and the constructor fills data and paging
            // with their null defaults. The constructor is resolved once and then reused.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CompanyData> = constructorRef ?:
                    CompanyData::class.java.getDeclaredConstructor(CompaniesList::class.java,
                        Integer::class.java, Integer::class.java, CompanyPaging::class.java,
                        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(
                data,
                total,
                count,
                paging,
                _reader_mask0,
                null
            )
        }
        return _companyDataResult
    }

    override fun toJson(writer: JsonWriter, value_: CompanyData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All four keys are written in this fixed order, whichever of them were present when the
        // object was read.
        writer.name("data")
        companiesListAdapter.toJson(writer, value_.data)
        writer.name("total")
        integerAdapter.toJson(writer, value_.total)
        writer.name("count")
        integerAdapter.toJson(writer, value_.count)
        writer.name("paging")
        pagingAdapter.toJson(writer, value_.paging)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("CompanyData").append(')')
    }
}
