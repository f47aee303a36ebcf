/*
 * Reads and writes OpenSourceLicenseData as a two-key JSON object. fromJson tracks which keys it
 * has seen in a bitmask, then calls either the constructor or a cached reflective default-argument
 * constructor. toJson writes both keys back.
 */
package com.brilatix.app.data.opensourcelicenses.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class OpenSourceLicenseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OpenSourceLicenseData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("license", "license_url")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "license")

    /**
     * Found on the first object missing a key and reused after that; concurrent first calls may
     * each look it up and store an equivalent value.
     */
    @Volatile
    private var constructorRef: Constructor<OpenSourceLicenseData>? = null

    override fun fromJson(reader: JsonReader): OpenSourceLicenseData {
        var license: String? = null
        var licenseUrl: String? = null
        // Bit 0 is license and bit 1 is license_url; each starts set, meaning absent, and is
        // cleared when its key is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    license = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    licenseUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits are cleared, so both keys were seen. With only license
        // present the mask is 0xfffffffd, and the default-argument constructor gives license_url
        // its null default.
        return if (mask == 0xfffffffc.toInt()) {
            OpenSourceLicenseData(
                license,
                licenseUrl
            )
        } else {
            // Reads the volatile field once so the null check and the call use the same value.
            val localConstructor: Constructor<OpenSourceLicenseData>? = constructorRef
            if (localConstructor == null) {
                // The int and DefaultConstructorMarker parameters select Kotlin's synthetic
                // default-argument constructor; the marker is always passed as null.
                val newConstructor: Constructor<OpenSourceLicenseData> = OpenSourceLicenseData::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                constructorRef = newConstructor
                newConstructor.newInstance(license, licenseUrl, mask, null)
            } else {
                localConstructor.newInstance(license, licenseUrl, mask, null)
            }
        }
    }

    /**
     * Rejects a null value. Both keys are written, and null values are dropped unless the writer
     * serializes nulls.
     */
    override fun toJson(writer: JsonWriter, value: OpenSourceLicenseData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("license")
        stringAdapter.toJson(writer, value.license)
        writer.name("license_url")
        stringAdapter.toJson(writer, value.licenseUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OpenSourceLicenseData)"
    }
}
