/*
 * Converts UserUpdate objects to and from JSON objects with snake_case keys. fromJson matches each
 * key against a fixed name table, reads the value with a shared per-type adapter, and clears a
 * mask bit for each key it sees. At the end the mask decides between the plain constructor and a
 * defaults constructor found by reflection and cached in constructorRef. toJson passes all eight
 * fields to the writer in table order.
 */
package com.brilatix.app.data.userinfo.entities

import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UserUpdateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserUpdate>() {
    /**
     * The position of each name here is the index selectName returns, so this list must stay in
     * step with the when branches and the mask bits in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("avatar_url", "is_term_accepted", "is_email_accepted",
            "default_building_uuid", "first_name", "last_name", "buildings_uuid",
            "set_user_company")

    /**
     * One String adapter serves all four string fields, and the Boolean adapter below serves all
     * three flags; javaObjectType asks for boxed Boolean to match the nullable fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "avatarUrl")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "termsAccepted")

    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "buildingsUuid")

    /**
     * Looked up on first need and then reused; concurrent first calls may each do the lookup and
     * store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UserUpdate>? = null

    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("UserUpdate").append(')')
        }

    override fun fromJson(reader: JsonReader): UserUpdate {
        val result: UserUpdate
        // All bits start set, and bit n is cleared when key n is read, even if its value is JSON
        // null, so an explicit null is kept rather than replaced by the default.
        var mask0 = -1
        var avatarUrl: String? = null
        var termsAccepted: Boolean? = null
        var emailAccepted: Boolean? = null
        var defaultBuildingUuid: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var buildingsUuid: List<String>? = null
        var setUserCompany: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their whole value, nested content
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    avatarUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    termsAccepted = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    emailAccepted = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    defaultBuildingUuid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    firstName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    lastName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    buildingsUuid = listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    setUserCompany = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and (128.inv())
                }
            }
        }
        reader.endObject()
        // 0xffffff00 means all eight low bits were cleared, so every key appeared. If first_name
        // (bit 16) is missing, mask0 is 0xffffff10 and the else branch runs.
        if (mask0 == 0xffffff00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            result = UserUpdate(
                avatarUrl,
                termsAccepted,
                emailAccepted,
                defaultBuildingUuid,
                firstName,
                lastName,
                buildingsUuid,
                setUserCompany)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<UserUpdate> = this.constructorRef ?:
                    UserUpdate::class.java.getDeclaredConstructor(String::class.java,
                        Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                        String::class.java, String::class.java, String::class.java, List::class.java,
                        Boolean::class.javaObjectType, Int::class.javaPrimitiveType!!,
                        DefaultConstructorMarker::class.java)
                    .also { this.constructorRef = it }
            // Kotlin's defaults constructor takes the values, then the mask, where each set bit
            // makes it use that parameter's declared default, then a null marker.
            result = localConstructor.newInstance(avatarUrl, termsAccepted, emailAccepted,
                defaultBuildingUuid, firstName, lastName, buildingsUuid, setUserCompany, mask0, null)
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: UserUpdate?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in name-table order; whether a null field appears as JSON null depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("avatar_url")
        stringAdapter.toJson(writer, value.avatarUrl)
        writer.name("is_term_accepted")
        booleanAdapter.toJson(writer, value.termsAccepted)
        writer.name("is_email_accepted")
        booleanAdapter.toJson(writer, value.emailAccepted)
        writer.name("default_building_uuid")
        stringAdapter.toJson(writer, value.defaultBuildingUuid)
        writer.name("first_name")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("last_name")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("buildings_uuid")
        listOfStringAdapter.toJson(writer, value.buildingsUuid)
        writer.name("set_user_company")
        booleanAdapter.toJson(writer, value.setUserCompany)
        writer.endObject()
    }
}
