/*
 * Reads and writes Data as a JSON object with the single key "state", handing the value to
 * whatever adapter Moshi supplies for the aliased CardStatus type. Unknown keys are skipped. A
 * one-bit mask records whether "state" was present, so an absent key gets the declared default and
 * an explicit null is kept.
 */
package com.brilatix.mobileaccess.data.mobileaccess.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.brilatix.app.data.mobileaccess.entities.CardStatus as State
import java.lang.reflect.Constructor

class DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Data>() {

    private val options: JsonReader.Options = JsonReader.Options.of("state")

    private val stateAdapter: JsonAdapter<State?> = moshi.adapter(State::class.java, emptySet(), "state")

    @Volatile
    private var cachedConstructor: Constructor<Data>? = null

    override fun fromJson(reader: JsonReader): Data {
        reader.beginObject()
        var state: State? = null
        // Bit 0 clears only when "state" is read; -2 means it was read.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                 -1  -> {
                     reader.skipName()
                     reader.skipValue()
                 }

                0 -> {
                    state = stateAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        // With an object like {}, the mask stays -1 and the branch below builds Data with its
        // default state of null.
        if (mask == -2) {
            return Data(
                state = state,
            )
        } else {
            // The lookup happens on first use and is kept in the volatile field for later calls.
            val localConstructor = cachedConstructor ?: Data::class.java.getDeclaredConstructor(
                State::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }
            return localConstructor.newInstance(
                state,
                mask,
                null,
            )
        }
    }

    /**
     * A null Data is rejected; wrapping with nullSafe() turns it into JSON null.
     */
    override fun toJson(writer: JsonWriter, value: Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("state")
        stateAdapter.toJson(writer, value.state)
        writer.endObject()
    }

    /**
     * 26 = 21 + 4 + 1 characters of the returned text.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Data").append(')')
    }
}
