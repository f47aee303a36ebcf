/*
 * Maps UpdateBlockerWhitelabels to and from a JSON object with one whitelabels key. Its array goes
 * through a Moshi List<UpdateBlockerWhitelabel> adapter, which in turn uses the element adapter
 * for each entry. fromJson tracks with a one-bit mask whether the key was read, then chooses the
 * primary constructor or the reflected default-arguments constructor. toJson writes the key every
 * time.
 */
package com.brilatix.app.data.updateblocker.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class UpdateBlockerWhitelabelsJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateBlockerWhitelabels>() {
    private val options: JsonReader.Options = JsonReader.Options.of("whitelabels")

    /**
     * Built with Types.newParameterizedType so Moshi sees the element type, which erasure would
     * otherwise lose.
     */
    private val whitelabelsAdapter: JsonAdapter<List<UpdateBlockerWhitelabel>> = moshi.adapter(Types.newParameterizedType(List::class.java, UpdateBlockerWhitelabel::class.java), emptySet(), "whitelabels")

    @Volatile
    private var constructorRef: Constructor<UpdateBlockerWhitelabels>? = null

    override fun fromJson(reader: JsonReader): UpdateBlockerWhitelabels {
        var whitelabels: List<UpdateBlockerWhitelabel>? = null
        // Ends at -2 once whitelabels is read, and stays -1 if the key is absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    whitelabels = whitelabelsAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return when (mask0) {
            -2 -> {
                return UpdateBlockerWhitelabels(whitelabels)
            }
            else -> {
                val localConstructorRef = constructorRef
                // Cached after the first parse with a missing key. The mask -1 tells this
                // constructor to use the default for the list.
                val constructor = localConstructorRef ?: UpdateBlockerWhitelabels::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { constructorRef = it }
                constructor.newInstance(whitelabels, mask0, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: UpdateBlockerWhitelabels?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("whitelabels")
        whitelabelsAdapter.toJson(writer, value.whitelabels)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 46 is 21 for the prefix, 24 for the name and 1 for the paren.
        return buildString(46) {
            append("GeneratedJsonAdapter(")
            append("UpdateBlockerWhitelabels")
            append(')')
        }
    }
}
