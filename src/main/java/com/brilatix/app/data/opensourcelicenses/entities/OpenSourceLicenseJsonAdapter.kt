/*
 * Reads and writes OpenSourceLicense as a seven-key JSON object. Each key's index in the name
 * table picks a branch that stores the value and clears one mask bit. The final mask chooses
 * between the plain constructor and a cached reflective default-argument constructor. The licenses
 * array is handed to Moshi's adapter for OpenSourceLicenseData, so nested entries follow that
 * class's own mapping.
 */
package com.brilatix.app.data.opensourcelicenses.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class OpenSourceLicenseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OpenSourceLicense>() {
    /**
     * Branch indices in fromJson follow this order, from project at 0 to licenses at 6; reordering
     * keys breaks that mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("project", "description",
        "version", "url", "developers", "year", "licenses")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "project")
    /**
     * Reads developers as a list of strings, with each element decoded as a String.
     */
    private val developersAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "developers")
    /**
     * Each array element is decoded by whatever adapter Moshi resolves for OpenSourceLicenseData.
     */
    private val licensesAdapter: JsonAdapter<List<OpenSourceLicenseData>?> = moshi.adapter(Types.newParameterizedType(List::class.java, OpenSourceLicenseData::class.java), emptySet(), "licenses")

    @Volatile
    private var constructorRef: Constructor<OpenSourceLicense>? = null

    override fun fromJson(reader: JsonReader): OpenSourceLicense {
        var project: String? = null
        var description: String? = null
        var version: String? = null
        var url: String? = null
        var developers: List<String>? = null
        var year: String? = null
        var licenses: List<OpenSourceLicenseData>? = null
        // Bits 0 to 6 follow the options order and start set, meaning absent.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown key: skip its name and entire value so parsing continues at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    project = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    version = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    url = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    developers = developersAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    year = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    licenses = licensesAdapter.fromJson(reader)
                    // Clears bit 6 (0x40). A JSON null here still counts as present, so licenses
                    // becomes null rather than its default.
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 means all seven low bits are cleared. A body with only project and licenses
        // gives 0xffffffbe, so the reflective path runs.
        return if (mask == 0xffffff80.toInt()) {
            OpenSourceLicense(
                project,
                description,
                version,
                url,
                developers,
                year,
                licenses
            )
        } else {
            val localConstructor: Constructor<OpenSourceLicense>? = constructorRef
            if (localConstructor == null) {
                // MutableList::class.java is the same runtime class as List, java.util.List. The
                // parameter types must match the constructor in order, followed by the int mask
                // and the marker, or the lookup throws.
                val newConstructor: Constructor<OpenSourceLicense> = OpenSourceLicense::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, MutableList::class.java, String::class.java, MutableList::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                constructorRef = newConstructor
                newConstructor.newInstance(project, description, version, url, developers, year, licenses, mask, null)
            } else {
                localConstructor.newInstance(project, description, version, url, developers, year, licenses, mask, null)
            }
        }
    }

    /**
     * Null input throws rather than writing JSON null. Keys are written in declaration order, and
     * null values are omitted unless the writer serializes nulls.
     */
    override fun toJson(writer: JsonWriter, value: OpenSourceLicense?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("project")
        stringAdapter.toJson(writer, value.project)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("developers")
        developersAdapter.toJson(writer, value.developers)
        writer.name("year")
        stringAdapter.toJson(writer, value.year)
        writer.name("licenses")
        licensesAdapter.toJson(writer, value.licenses)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OpenSourceLicense)"
    }
}
