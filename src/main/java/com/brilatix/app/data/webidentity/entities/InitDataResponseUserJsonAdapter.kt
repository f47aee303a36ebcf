/*
 * Converts InitDataResponseUser to and from a JSON object. fromJson matches each key against
 * options and hands its value to a delegate adapter fetched from Moshi. It also records which keys
 * appeared in a bit mask, and that mask picks either the plain constructor or a reflective one
 * that fills in declared defaults. toJson writes all nine keys in a fixed order through the same
 * delegates. The delegates and the cached constructor are created once per adapter and shared by
 * every call.
 */
package com.brilatix.app.data.webidentity.entities

import com.brilatix.app.data.auth.entities.Role
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InitDataResponseUserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InitDataResponseUser>() {
    /**
     * The order of these names sets the indexes that selectName returns, so each position must
     * match its branch in fromJson. Reordering one side only would route values into the wrong
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("first_name",
            "last_name", "email", "uuid", "id", "company_uuid", "test", "roles", "company")

    /**
     * One String adapter serves all five string-valued keys: first_name, last_name, email, uuid
     * and company_uuid.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "firstName")

    /**
     * Asking for the boxed Long type gives Moshi's null-tolerant adapter, so a JSON null id
     * decodes to null instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "test")

    /**
     * Built for the parameterized type List<Role>, so each array element is decoded by whatever
     * adapter Moshi resolves for Role.
     */
    private val nullableListOfRoleAdapter: JsonAdapter<List<Role>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Role::class.java), emptySet(), "roles")

    private val nullableCompanyAdapter: JsonAdapter<InitDataResponseCompany?> =
            moshi.adapter(InitDataResponseCompany::class.java, emptySet(), "company")

    @Volatile
    private var constructorRef: Constructor<InitDataResponseUser>? = null

    override fun fromJson(reader: JsonReader): InitDataResponseUser? {
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        var uuid: String? = null
        var id: Long? = null
        var companyUuid: String? = null
        var test: Int? = null
        var roles: List<Role>? = null
        var company: InitDataResponseCompany? = null
        // Starts with all bits set. Each key read clears its own bit (first_name is bit 0, company
        // is bit 8), so set bits mark absent keys. For example, a body with only email and id
        // clears 0x4 and 0x10, giving 0xffffffeb.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The bit is cleared even when the value is JSON null. A key that is present
                    // but null therefore stays null and does not fall back to the declared
                    // default.
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    uuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    companyUuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    // "test": null yields test == null, while a missing test key yields the
                    // declared default 0 through the reflective path below.
                    test = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    roles = nullableListOfRoleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    company = nullableCompanyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 has exactly the low nine bits cleared, so it matches only when every one of
        // the nine keys appeared. The constructor can then be called directly with the values as
        // read.
        return if (mask0 == 0xfffffe00.toInt()) {
            InitDataResponseUser(
                firstName = firstName,
                lastName = lastName,
                email = email,
                uuid = uuid,
                id = id,
                companyUuid = companyUuid,
                test = test,
                roles = roles,
                company = company
            )
        } else {
            // The parameter list must match the data class: its nine property types in declaration
            // order, then an int mask and the marker. Adding, removing or retyping a property
            // without updating this list breaks the lookup at runtime.
            val localConstructor= constructorRef ?: InitDataResponseUser::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                List::class.java,
                InitDataResponseCompany::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Set bits in mask0 tell the Kotlin default-argument constructor to ignore the passed
            // value and use the declared default. The trailing null fills the marker slot.
            localConstructor.newInstance(
                firstName,
                lastName,
                email,
                uuid,
                id,
                companyUuid,
                test,
                roles,
                company,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: InitDataResponseUser?) {
        if (value == null) {
            // A null value is rejected here; writing null needs the adapter wrapped with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, null ones included; the writer's serializeNulls setting decides
        // whether null entries are emitted or dropped.
        writer.beginObject()
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value.uuid)
        writer.name("id")
        nullableLongAdapter.toJson(writer, value.id)
        writer.name("company_uuid")
        nullableStringAdapter.toJson(writer, value.companyUuid)
        writer.name("test")
        nullableIntAdapter.toJson(writer, value.test)
        writer.name("roles")
        nullableListOfRoleAdapter.toJson(writer, value.roles)
        writer.name("company")
        nullableCompanyAdapter.toJson(writer, value.company)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(InitDataResponseUser)"
    }
}
