/*
 * Converts SsoCreateUserInfo to and from JSON objects with six snake_case keys: four strings and
 * two booleans. fromJson routes each key by its options index to the String or the Boolean adapter
 * and clears that key's bit in a mask. When every key was seen, the plain constructor is used.
 * Otherwise the cached defaults constructor receives the mask. toJson writes the six keys in
 * options order and rejects a null value.
 */
package com.brilatix.app.data.sso.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class SsoCreateUserInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SsoCreateUserInfo>() {
    /**
     * Capacity 39 is 21 prefix characters, 17 for the class name and one for the parenthesis.
     */
    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SsoCreateUserInfo").append(')')
    }

    /**
     * Indexes 0 to 3 are the string keys and 4 and 5 are the boolean ones. The mask bit of each
     * key is 1 shl its index, up to 0x20.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "building_uuid",
            "first_name", "last_name", "is_term_accepted", "is_email_accepted")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "email")

    /**
     * The boxed Boolean type lets JSON null come through as null instead of failing, which matches
     * the nullable termsAccepted and emailAccepted properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "termsAccepted")

    @Volatile
    private var constructorRef: Constructor<SsoCreateUserInfo>? = null

    public override fun fromJson(reader: JsonReader): SsoCreateUserInfo? = reader.run {
        beginObject()
        var email: String? = null
        var buildingUuid: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var termsAccepted: Boolean? = null
        var emailAccepted: Boolean? = null
        var mask0 = -1
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    email = stringAdapter.fromJson(this)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    buildingUuid = stringAdapter.fromJson(this)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    firstName = stringAdapter.fromJson(this)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    lastName = stringAdapter.fromJson(this)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    termsAccepted = booleanAdapter.fromJson(this)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    emailAccepted = booleanAdapter.fromJson(this)
                    mask0 = mask0 and 0x20.inv()
                }

                -1 -> {
                    // Unknown keys are skipped, along with their values however deeply nested.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // 0xffffffc0 is reached only after all six keys have cleared their bits. For a body with
        // just email and is_term_accepted, mask0 ends at 0xffffffee, and the defaults constructor
        // fills in the other four.
        if (mask0 == 0xffffffc0.toInt()) {
            return@run SsoCreateUserInfo(email, buildingUuid, firstName, lastName, termsAccepted,
                    emailAccepted)
        } else {
            // The reflective lookup names java.lang.Boolean because the nullable Boolean
            // parameters compile to the boxed type. The primitive boolean would not match.
            val localConstructor: Constructor<SsoCreateUserInfo> = this@SsoCreateUserInfoJsonAdapter.constructorRef ?:
                    SsoCreateUserInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, java.lang.Boolean::class.java, java.lang.Boolean::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@SsoCreateUserInfoJsonAdapter.constructorRef = it }
            return@run localConstructor.newInstance(email, buildingUuid,
                    firstName, lastName, termsAccepted, emailAccepted, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: SsoCreateUserInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("email")
            stringAdapter.toJson(this, value_.email)
            name("building_uuid")
            stringAdapter.toJson(this, value_.buildingUuid)
            name("first_name")
            stringAdapter.toJson(this, value_.firstName)
            name("last_name")
            stringAdapter.toJson(this, value_.lastName)
            name("is_term_accepted")
            booleanAdapter.toJson(this, value_.termsAccepted)
            name("is_email_accepted")
            booleanAdapter.toJson(this, value_.emailAccepted)
            endObject()
        }
    }
}
