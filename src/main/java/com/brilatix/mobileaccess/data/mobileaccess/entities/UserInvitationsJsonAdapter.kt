/*
 * Converts UserInvitations to and from a JSON object with the keys id, invitationCode, email and
 * expiration. One Long adapter serves id, and one String adapter is shared by the three text
 * fields. fromJson clears one mask bit for each key it meets. It builds the object directly only
 * if all four keys appeared, and otherwise goes through the cached default-arguments constructor
 * so that absent fields get their declared defaults.
 */
package com.brilatix.mobileaccess.data.mobileaccess.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class UserInvitationsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInvitations>() {
    /**
     * Order matters: selectName returns 0 to 3 by position here, matching the when branches and
     * the mask bits 0x1 to 0x8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "invitationCode",
            "email", "expiration")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "invitationCode")

    @Volatile
    private var constructorRef: Constructor<UserInvitations>? = null

    override fun fromJson(reader: JsonReader): UserInvitations {
        var id: Long? = null
        var invitationCode: String? = null
        var email: String? = null
        var expiration: String? = null
        // All bits are set at first, and each key read clears its own bit. Any bit left set tells
        // the synthetic constructor to apply that field's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    invitationCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    expiration = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 is -16, the value with bits 0 to 3 cleared. For {"id":5} the mask is -2, so
        // the else branch runs and the three strings default to "". An explicit "email": null, by
        // contrast, clears bit 2 and leaves email null.
        return if (mask0 == 0xfffffff0.toInt()) {
            // Every parameter was read, so the constructor can be called directly
            @Suppress("UNCHECKED_CAST")
            UserInvitations(
                id = id,
                invitationCode = invitationCode,
                email = email,
                expiration = expiration
            )
        } else {
            // Missing parameters take their defaults through the synthetic constructor
            val constructorRef = this.constructorRef ?:
            UserInvitations::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, kotlin.jvm.internal.DefaultConstructorMarker::class.java).also {
                this.constructorRef = it }
            val localResult = constructorRef.newInstance(id, invitationCode, email, expiration,
                mask0, null)
            localResult
        }
    }

    override fun toJson(writer: JsonWriter, value: UserInvitations?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null, and whether null entries reach the
        // output depends on the writer's null-serialization setting.
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value.id)
        writer.name("invitationCode")
        nullableStringAdapter.toJson(writer, value.invitationCode)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("expiration")
        nullableStringAdapter.toJson(writer, value.expiration)
        writer.endObject()
    }

    /**
     * A capacity of 37 is exactly the length of GeneratedJsonAdapter(UserInvitations).
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("UserInvitations").append(')')
        }
}
