/*
 * Converts SignUpAuthUser to and from JSON with Moshi through three shared nullable adapters: one
 * for the eleven String properties, one for the two Booleans and one for the Long id. fromJson
 * matches each key against a fixed options table and stores the value in a local that starts as
 * null. Once the object closes, it builds the result from all fourteen locals. toJson writes all
 * fourteen keys in the same order, so a round trip keeps the snake_case names such as
 * "avatar_url".
 */
package com.brilatix.app.data.signup.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class SignUpAuthUserJsonAdapter(moshi: Moshi) : JsonAdapter<SignUpAuthUser>() {
    /**
     * Position in this list is the index that selectName returns, so entries must stay aligned
     * with the 0 to 13 branches in fromJson; for example, "id" is index 6 and is read by
     * longAdapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("avatar_url", "confirmed",
            "created_at", "email", "first_name", "hero_image_url", "id", "last_name", "password",
            "signup_app_brand", "slug", "test", "updated_at", "uuid")

    /**
     * The "avatarUrl" argument names the field for Moshi's messages; the same instance serves all
     * eleven String properties.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "avatarUrl")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "confirmed")

    /**
     * javaObjectType requests the boxed Long adapter, so a nullable id can be read and written.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "id")

    override fun fromJson(reader: JsonReader): SignUpAuthUser {
        var avatarUrl: String? = null
        var confirmed: Boolean? = null
        var createdAt: String? = null
        var email: String? = null
        var firstName: String? = null
        var heroImageUrl: String? = null
        var id: Long? = null
        var lastName: String? = null
        var password: String? = null
        var signUpAppBrand: String? = null
        var slug: String? = null
        var test: Boolean? = null
        var updatedAt: String? = null
        var uuid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites its earlier value, and a key not in options
            // yields -1.
            when (reader.selectName(options)) {
                0 -> avatarUrl = stringAdapter.fromJson(reader)
                1 -> confirmed = booleanAdapter.fromJson(reader)
                2 -> createdAt = stringAdapter.fromJson(reader)
                3 -> email = stringAdapter.fromJson(reader)
                4 -> firstName = stringAdapter.fromJson(reader)
                5 -> heroImageUrl = stringAdapter.fromJson(reader)
                6 -> id = longAdapter.fromJson(reader)
                7 -> lastName = stringAdapter.fromJson(reader)
                8 -> password = stringAdapter.fromJson(reader)
                9 -> signUpAppBrand = stringAdapter.fromJson(reader)
                10 -> slug = stringAdapter.fromJson(reader)
                11 -> test = booleanAdapter.fromJson(reader)
                12 -> updatedAt = stringAdapter.fromJson(reader)
                13 -> uuid = stringAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and the value leaves the reader positioned at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys leave their property null because none of the properties has a default, so
        // no presence mask is kept.
        return SignUpAuthUser(
            avatarUrl = avatarUrl,
            confirmed = confirmed,
            createdAt = createdAt,
            email = email,
            firstName = firstName,
            heroImageUrl = heroImageUrl,
            id = id,
            lastName = lastName,
            password = password,
            signUpAppBrand = signUpAppBrand,
            slug = slug,
            test = test,
            updatedAt = updatedAt,
            uuid = uuid
        )
    }

    /**
     * A null SignUpAuthUser throws NullPointerException; wrapping the adapter with nullSafe allows
     * null.
     */
    override fun toJson(writer: JsonWriter, nullableValue: SignUpAuthUser?) {
        val value = nullableValue
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("avatar_url")
        stringAdapter.toJson(writer, value.avatarUrl)
        writer.name("confirmed")
        booleanAdapter.toJson(writer, value.confirmed)
        writer.name("created_at")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("first_name")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("hero_image_url")
        stringAdapter.toJson(writer, value.heroImageUrl)
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("last_name")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("signup_app_brand")
        stringAdapter.toJson(writer, value.signUpAppBrand)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("test")
        booleanAdapter.toJson(writer, value.test)
        writer.name("updated_at")
        stringAdapter.toJson(writer, value.updatedAt)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.endObject()
    }

    /**
     * Capacity 36 is the length of "GeneratedJsonAdapter(SignUpAuthUser)".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SignUpAuthUser").append(')')
    }
}
