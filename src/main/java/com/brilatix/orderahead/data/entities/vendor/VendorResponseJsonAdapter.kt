/*
 * Converts VendorResponse to and from a JSON object whose only recognised key, data, holds a
 * Vendor parsed by the Vendor adapter that Moshi supplies. Reading tracks that key in a one-bit
 * mask. When the key was present it calls the plain constructor; otherwise it calls a defaults
 * constructor, found by reflection and cached in a volatile field, which gives vendor its default.
 */
package com.brilatix.orderahead.data.entities.vendor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class VendorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VendorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val vendorAdapter: JsonAdapter<Vendor?> = moshi.adapter<Vendor?>(Vendor::class.java,
            emptySet(), "vendor")

    @Volatile
    private var constructorRef: Constructor<VendorResponse>? = null

    public override fun fromJson(reader: JsonReader): VendorResponse {
        var vendor: Vendor? = null
        // Each set bit marks a property absent from the JSON, whose default value is then used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    vendor = vendorAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, meaning data was present, even as JSON null. An object
        // without data leaves -1 and goes to the defaults constructor, where vendor defaults to
        // null.
        if (mask0 == -2) {
            return VendorResponse(
                    vendor = vendor
            )
        } else {
            // The property was absent: use the synthetic defaults constructor.
            val localConstructor: Constructor<VendorResponse> = this.constructorRef
                    ?: VendorResponse::class.java.getDeclaredConstructor(Vendor::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // The lookup expects the Vendor parameter, then the Int mask and
                    // DefaultConstructorMarker; changing VendorResponse's properties makes it
                    // throw.
                    this.constructorRef = it }
            return localConstructor.newInstance(
                    vendor,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null VendorResponse throws, while a null vendor is passed on to the Vendor adapter.
     */
    public override fun toJson(writer: JsonWriter, value: VendorResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        vendorAdapter.toJson(writer, value.vendor)
        writer.endObject()
    }

    public override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("VendorResponse").append(')') }
}
