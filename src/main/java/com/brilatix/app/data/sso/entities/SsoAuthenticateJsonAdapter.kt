/*
 * Converts SsoAuthenticate to and from JSON objects with the keys email, uuid and token. fromJson
 * reads each known key through a shared nullable String adapter and clears one mask bit per key.
 * When any key is missing, the mask is handed to Kotlin's defaults constructor, which is found
 * once by reflection and cached in constructorRef. toJson writes the three keys back in the same
 * order.
 */
package com.brilatix.app.data.sso.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class SsoAuthenticateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SsoAuthenticate>() {
    /**
     * Capacity 37 equals the 21-character prefix, plus the 15-character class name, plus the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SsoAuthenticate").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("email", "uuid", "token")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "email")

    @Volatile
    private var constructorRef: Constructor<SsoAuthenticate>? = null

    public override fun fromJson(reader: JsonReader): SsoAuthenticate? = reader.run {
        beginObject()
        var email: String? = null
        var uuid: String? = null
        var token: String? = null
        // Bits 0, 1 and 2 track email, uuid and token. A bit that is still set after the loop
        // marks a key the JSON did not contain.
        var mask0 = -1
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    email = stringAdapter.fromJson(this)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    uuid = stringAdapter.fromJson(this)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    token = stringAdapter.fromJson(this)
                    mask0 = mask0 and 0x4.inv()
                }

                -1 -> {
                    // Unknown keys are skipped whole, together with their values.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // 0xfffffff8 means all three keys were seen. A body with only email leaves 0xfffffffe, so
        // uuid and token take the values given by the defaults constructor.
        if (mask0 == 0xfffffff8.toInt()) {
            return@run SsoAuthenticate(email, uuid, token)
        } else {
            val localConstructor: Constructor<SsoAuthenticate> = this@SsoAuthenticateJsonAdapter.constructorRef ?:
                    SsoAuthenticate::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@SsoAuthenticateJsonAdapter.constructorRef = it }
            return@run localConstructor.newInstance(email, uuid, token, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: SsoAuthenticate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("email")
            stringAdapter.toJson(this, value_.email)
            name("uuid")
            stringAdapter.toJson(this, value_.uuid)
            name("token")
            stringAdapter.toJson(this, value_.token)
            endObject()
        }
    }
}
