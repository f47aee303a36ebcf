/*
 * Reads and writes CommunityForumProfile as JSON using the same scheme as the sender-info adapter:
 * six keys, one mask bit cleared per key seen, and a reflective defaults constructor when any key
 * is missing. toJson emits all six keys in options order.
 */
package com.brilatix.app.data.communityforum.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommunityForumProfileJsonAdapter(moshi: Moshi) : JsonAdapter<CommunityForumProfile>() {
    /**
     * Index order fixes the mask bits: is_name_hidden is bit 4 and is_contactable is bit 5, so
     * keep this list, the when branches and the constants in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("first_name",
            "last_name", "email", "avatar_url", "is_name_hidden", "is_contactable")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "firstName")

    private val booleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isNameHidden")

    @Volatile
    private var constructorRef: Constructor<CommunityForumProfile>? = null

    override fun fromJson(reader: JsonReader): CommunityForumProfile {
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        var avatarUrl: String? = null
        var isNameHidden: Boolean? = null
        var isContactable: Boolean? = null
        // Each key seen clears its bit; an empty object {} leaves the mask at -1, so every
        // property takes its default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // break parsing.
                    reader.skipValue()
                }
                0 -> {
                    firstName = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    lastName = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    email = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    avatarUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    // An explicit null is stored as null and still clears the bit, so it overrides
                    // the false default.
                    isNameHidden = booleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    isContactable = booleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 has bits 0 to 5 clear, which happens only when all six keys were present.
        if (mask == 0xffffffc0.toInt()) {
            return CommunityForumProfile(
                    firstName = firstName,
                    lastName = lastName,
                    email = email,
                    avatarUrl = avatarUrl,
                    isNameHidden = isNameHidden,
                    isContactable = isContactable
            )
        } else {
            // Any missing key leads here, and the constructor applies the declared defaults (empty
            // string or false) for each set bit. Example: only first_name and is_contactable give
            // mask -1 & ~0x01 & ~0x20 = 0xffffffde, so lastName, email and avatarUrl become empty
            // strings and isNameHidden becomes false.
            val localConstructor: Constructor<CommunityForumProfile> =
                    this.constructorRef ?: CommunityForumProfile::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // Locals for missing keys are null but get replaced by defaults because their bits are
            // set; the trailing null fills the marker parameter.
            return localConstructor.newInstance(firstName,
                    lastName,
                    email,
                    avatarUrl,
                    isNameHidden,
                    isContactable,
                    mask,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CommunityForumProfile?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are written even for null properties; the writer's null setting decides
        // what appears.
        writer.beginObject()
        writer.name("first_name")
        stringAdapter.toJson(writer, value.firstName)

        writer.name("last_name")
        stringAdapter.toJson(writer, value.lastName)

        writer.name("email")
        stringAdapter.toJson(writer, value.email)

        writer.name("avatar_url")
        stringAdapter.toJson(writer, value.avatarUrl)

        writer.name("is_name_hidden")
        booleanAdapter.toJson(writer, value.isNameHidden)

        writer.name("is_contactable")
        booleanAdapter.toJson(writer, value.isContactable)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CommunityForumProfile)"
    }
}
