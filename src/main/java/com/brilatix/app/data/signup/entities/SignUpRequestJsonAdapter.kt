/*
 * Converts SignUpRequest objects to and from JSON with Moshi, mapping the snake_case keys in
 * options to ten Kotlin properties. fromJson matches each key against options and reads its value
 * with the adapter for that type, clearing one mask bit per property seen. When the object closes,
 * the mask chooses between the plain constructor and a cached reflective constructor that fills in
 * defaults. toJson writes the same ten keys in the same order. Option order, when-branch indexes,
 * mask bits and constructor argument order must all stay aligned.
 */
package com.brilatix.app.data.signup.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SignUpRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignUpRequest>() {

    /**
     * selectName returns the position in this list, so entry i pairs with when-branch i and mask
     * bit i; reordering or inserting a name without updating both breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email",
        "password",
        "first_name",
        "last_name",
        "building_id",
        "building_uuid",
        "user_type_id",
        "avatar_url",
        "is_term_accepted",
        "is_email_accepted"
    )

    /**
     * One adapter is shared by all six String properties, whatever name is passed here.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "email")
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "buildingId")
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "userTypeId")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTermAccepted")

    @Volatile
    private var constructorRef: Constructor<SignUpRequest>? = null

    /**
     * Keys may arrive in any order, and a key repeated in the input overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): SignUpRequest {
        reader.beginObject()
        var email: String? = null
        var password: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var buildingId: Long? = null
        var buildingUuid: String? = null
        var userTypeId: Int? = null
        var avatarUrl: String? = null
        var isTermAccepted: Boolean? = null
        var isEmailAccepted: Boolean? = null
        // -1 sets every bit, and the low ten stand for the ten parameters; reading a key clears
        // its bit, even when the JSON value is null.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options are consumed along with their values so the loop moves
                    // on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    email = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    password = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    firstName = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    lastName = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    buildingId = longAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    buildingUuid = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    userTypeId = integerAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    avatarUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    isTermAccepted = booleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    isEmailAccepted = booleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 is -1 with the low ten bits cleared, reached only when all ten keys appeared.
        // Example: input with just email and password leaves 0xfffffffc, so the reflective path
        // runs with bits 2 to 9 set.
        return if (mask == 0xfffffc00.toInt()) {
            SignUpRequest(
                email = email,
                password = password,
                firstName = firstName,
                lastName = lastName,
                buildingId = buildingId,
                buildingUuid = buildingUuid,
                userTypeId = userTypeId,
                avatarUrl = avatarUrl,
                isTermAccepted = isTermAccepted,
                isEmailAccepted = isEmailAccepted
            )
        } else {
            // Some properties were absent: the synthetic constructor applies their defaults.
            val localConstructor: Constructor<SignUpRequest> = this.constructorRef ?:
            SignUpRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, Long::class.javaObjectType, String::class.java,
                    Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Arguments follow property order, then the mask, then null for the marker parameter;
            // for each set bit the constructor ignores the passed null and uses that parameter's
            // default.
            localConstructor.newInstance(email, password, firstName, lastName, buildingId, buildingUuid,
                    userTypeId, avatarUrl, isTermAccepted, isEmailAccepted, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SignUpRequest?) {
        // Refuses null rather than writing JSON null; nullSafe() wraps the adapter to handle that
        // case.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        // Every key is written even when its property is null; whether a null pair reaches the
        // output depends on the writer's serializeNulls setting.
        stringAdapter.toJson(writer, value.email)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("first_name")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("last_name")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("building_id")
        longAdapter.toJson(writer, value.buildingId)
        writer.name("building_uuid")
        stringAdapter.toJson(writer, value.buildingUuid)
        writer.name("user_type_id")
        integerAdapter.toJson(writer, value.userTypeId)
        writer.name("avatar_url")
        stringAdapter.toJson(writer, value.avatarUrl)
        writer.name("is_term_accepted")
        booleanAdapter.toJson(writer, value.isTermAccepted)
        writer.name("is_email_accepted")
        booleanAdapter.toJson(writer, value.isEmailAccepted)
        writer.endObject()
    }

    /**
     * 35 is the exact length: 21 for the prefix, 13 for the class name, 1 for the parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SignUpRequest").append(')')
    }
}
