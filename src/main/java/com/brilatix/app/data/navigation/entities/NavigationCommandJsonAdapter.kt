/*
 * Reads and writes NavigationCommand JSON for Moshi under the keys type, value and options,
 * delegating each value to an adapter for its declared type. fromJson records which keys appeared
 * in a bitmask. If all three appeared, it calls the constructor directly; otherwise it uses a
 * cached reflective default-argument constructor so absent properties keep the class defaults.
 * toJson always emits all three keys in the same order.
 */
package com.brilatix.app.data.navigation.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class NavigationCommandJsonAdapter(moshi: Moshi) : JsonAdapter<NavigationCommand>() {
    /**
     * This order (type 0, value 1, options 2) is what selectName returns and decides which bit
     * each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "value",
            "options")

    private val typeAdapter: JsonAdapter<NavigationType?> =
            moshi.adapter(NavigationType::class.java, emptySet(), "type")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "value")

    /**
     * Nested options are handled by whatever adapter Moshi resolves for NavigationOptions.
     */
    private val optionsAdapter: JsonAdapter<NavigationOptions?> =
            moshi.adapter(NavigationOptions::class.java, emptySet(), "options")

    @Volatile
    private var constructorRef: Constructor<NavigationCommand>? = null

    override fun fromJson(reader: JsonReader): NavigationCommand {
        var type: NavigationType? = null
        var value: String? = null
        var options: NavigationOptions? = null
        // Starts with all bits set; bits 1, 2 and 4 are cleared as type, value and options are
        // read, so -8 means all three were present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys and their values are skipped without error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // type
                    type = this.typeAdapter.fromJson(reader)
                    mask0 = mask0 and (1).inv()
                }
                1 -> {
                    // value
                    value = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (2).inv()
                }
                2 -> {
                    // options
                    options = this.optionsAdapter.fromJson(reader)
                    mask0 = mask0 and (4).inv()
                }
            }
        }
        reader.endObject()
        // Example: an object with only type and value clears bits 1 and 2, leaving -5, so options
        // falls to its default on the reflective path.
        if (mask0 == -8) {
            return NavigationCommand(
                    type = type,
                    value = value,
                    options = options
            )
        } else {
            // Parameter types must match NavigationCommand's default-argument constructor: the
            // three property types, the Int mask and the marker; the result is cached after the
            // first lookup.
            val localConstructor: Constructor<NavigationCommand> =
                    this.constructorRef ?: NavigationCommand::class.java.getDeclaredConstructor(
                            NavigationType::class.java, String::class.java, NavigationOptions::class.java,
                            Int::class.javaPrimitiveType,
                            DefaultConstructorMarker::class.java).also {
                        this.constructorRef = it
                    }
            // mask0 tells the constructor which null arguments to replace with declared defaults;
            // the trailing null fills the marker slot.
            return localConstructor.newInstance(type, value, options, mask0, null)
        }
    }

    /**
     * A null property is still written under its key, leaving null output to the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: NavigationCommand?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.typeAdapter.toJson(writer, value_.type)
        writer.name("value")
        this.stringAdapter.toJson(writer, value_.value)
        writer.name("options")
        this.optionsAdapter.toJson(writer, value_.options)
        writer.endObject()
    }

    /**
     * 39 is the exact result length: 21 characters of prefix, 17 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("NavigationCommand")
            append(')')
        }
    }
}
