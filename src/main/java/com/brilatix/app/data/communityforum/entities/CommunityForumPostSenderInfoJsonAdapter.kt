/*
 * Reads and writes CommunityForumPostSenderInfo as a JSON object with eight snake_case keys.
 * fromJson stores each recognised value in a local and clears one bit of an int mask for each key
 * it sees. The mask then decides between the plain constructor and a reflective one that fills in
 * defaults. toJson writes all eight keys back in a fixed order. The delegate adapters are set at
 * construction, and only the cached constructor changes later.
 */
package com.brilatix.app.data.communityforum.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommunityForumPostSenderInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CommunityForumPostSenderInfo>() {
    /**
     * A name's index here is both what selectName returns and which mask bit that key clears, so
     * reordering or adding names means renumbering the when branches and the bit constants
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "first_name",
            "last_name", "email", "company_name", "avatar_url", "is_contactable",
            "is_name_hidden")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "uuid")

    private val booleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isContactable")

    @Volatile
    private var constructorRef: Constructor<CommunityForumPostSenderInfo>? = null

    override fun fromJson(reader: JsonReader): CommunityForumPostSenderInfo {
        var uuid: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        var companyName: String? = null
        var avatarUrl: String? = null
        var isContactable: Boolean? = null
        var isNameHidden: Boolean? = null
        // Starts with all bits set, and key i clears bit i, so any bit still set in the low eight
        // after the loop marks a key that was absent.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The result is stored and the bit cleared even when the value is null, so an
                    // explicit JSON null gives null rather than the default; a repeated key
                    // overwrites the value and clears the same bit again.
                    uuid = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    firstName = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    lastName = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    email = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    companyName = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    avatarUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    isContactable = booleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    isNameHidden = booleanAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff00 means bits 0 to 7 were all cleared, so every key appeared and the ordinary
        // constructor can take the values directly.
        if (mask == 0xffffff00.toInt()) {
            return CommunityForumPostSenderInfo(
                    uuid = uuid,
                    firstName = firstName,
                    lastName = lastName,
                    email = email,
                    companyName = companyName,
                    avatarUrl = avatarUrl,
                    isContactable = isContactable,
                    isNameHidden = isNameHidden
            )
        } else {
            // Kotlin's default-arguments constructor takes the values plus the mask and a marker,
            // and uses each parameter's declared default where its bit is set. These types must
            // match the class's parameters or the lookup throws. Example: only uuid and email give
            // mask 0xfffffff6, so the other six properties take their defaults.
            val localConstructor: Constructor<CommunityForumPostSenderInfo> =
                    this.constructorRef ?: CommunityForumPostSenderInfo::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            return localConstructor.newInstance(uuid,
                    firstName,
                    lastName,
                    email,
                    companyName,
                    avatarUrl,
                    isContactable,
                    isNameHidden,
                    mask,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CommunityForumPostSenderInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are still written under their keys; whether they appear as JSON null
        // depends on the writer's null setting.
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)

        writer.name("first_name")
        stringAdapter.toJson(writer, value.firstName)

        writer.name("last_name")
        stringAdapter.toJson(writer, value.lastName)

        writer.name("email")
        stringAdapter.toJson(writer, value.email)

        writer.name("company_name")
        stringAdapter.toJson(writer, value.companyName)

        writer.name("avatar_url")
        stringAdapter.toJson(writer, value.avatarUrl)

        writer.name("is_contactable")
        booleanAdapter.toJson(writer, value.isContactable)

        writer.name("is_name_hidden")
        booleanAdapter.toJson(writer, value.isNameHidden)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CommunityForumPostSenderInfo)"
    }
}
