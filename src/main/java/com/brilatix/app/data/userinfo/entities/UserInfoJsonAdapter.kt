/*
 * Reads and writes UserInfo as a flat JSON object of snake_case keys, handing the nested roles
 * list and account object to Moshi adapters for List<Role> and UserInfoAccount. fromJson gathers
 * each recognised key into a local variable and clears one bit per key in two int masks, so
 * afterwards it knows which properties were present. If every key was present it calls the
 * UserInfo constructor directly. Otherwise it calls Kotlin's default-arguments constructor
 * reflectively and passes the masks, so absent properties take their declared defaults. That
 * constructor is cached in constructorRef for later calls.
 */
package com.brilatix.app.data.userinfo.entities

import com.brilatix.app.data.auth.entities.Role
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

 internal class UserInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInfo>() {
    /**
     * Index order here is the contract for the whole class: selectName returns the position of a
     * matched name, the when branches in fromJson are numbered by it, keys 1–31 clear that bit in
     * mask0, and keys 32–46 clear bit index−32 in mask1. Adding or reordering a name means
     * updating the branches, the bit constants, the direct-call check and both constructor
     * argument lists together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", 
        "uuid", 
        "slug", 
        "first_name", 
        "last_name", 
        "description", 
        "email", 
        "avatar_url", 
        "hero_image_url", 
        "company_uuid", 
        "job_title", 
        "phone", 
        "address_1", 
        "address_2", 
        "city", 
        "state", 
        "zipcode", 
        "latitude", 
        "longitude", 
        "twitter_handle", 
        "linkedin_handle", 
        "angellist_handle", 
        "facebook_handle", 
        "hid_user_id", 
        "website", 
        "signup_app_brand", 
        "confirmed", 
        "test", 
        "remember_token", 
        "last_seen_ip", 
        "last_seen_at", 
        "born_at", 
        "stripe_customer_id", 
        "stripe_account_id", 
        "layered_at", 
        "created_at", 
        "updated_at", 
        "deleted_at", 
        "hqo", 
        "pm", 
        "roles", 
        "default_building_uuid", 
        "account", 
        "selectedBuildingUuid", 
        "selectedPaymentId", 
        "terms_accepted", 
        "email_accepted")

    /**
     * Used only for id, both in toJson and in fromJson, where a null result from it is treated as
     * an error, unlike every other property.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * All string-typed properties share this adapter, including the timestamps and coordinates,
     * which stay as raw strings and are not parsed or validated here.
     */
    private val stringNullableAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * Boxed Long type, so a JSON null yields null; it is shared by hid_user_id and
     * selectedPaymentId.
     */
    private val longNullableAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "hidUserId")

    /**
     * Boxed Int for confirmed and test, so these keys expect a JSON number or null rather than
     * true or false.
     */
    private val intNullableAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "confirmed")

    /**
     * Boxed Boolean shared by hqo, pm, terms_accepted and email_accepted, each of which may be
     * null.
     */
    private val booleanNullableAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hqo")

    /**
     * The list itself may be null, and each element is read and written by whatever adapter the
     * Moshi instance has for Role.
     */
    private val nullableListOfRoleAdapter: JsonAdapter<List<Role>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Role::class.java),
            emptySet(), "roles")

    /**
     * Reads and writes the nested account object as a whole, so this class never sees its inner
     * keys.
     */
    private val nullableUserInfoAccountAdapter: JsonAdapter<UserInfoAccount?> =
            moshi.adapter(UserInfoAccount::class.java, emptySet(), "account")

    @Volatile
    private var constructorRef: Constructor<UserInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UserInfo)"

    /**
     * Writes every property in the order of the options list. When the writer keeps nulls, every
     * key is written, so reading the output back passes the all-present check in fromJson. When
     * nulls are dropped, those keys come back as absent, and their properties take the constructor
     * defaults instead of null.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: UserInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // id goes through the non-null adapter, so it is always written as a number.
        longAdapter.toJson(writer, value_.id)
        writer.name("uuid")
        stringNullableAdapter.toJson(writer, value_.uuid)
        writer.name("slug")
        stringNullableAdapter.toJson(writer, value_.slug)
        writer.name("first_name")
        stringNullableAdapter.toJson(writer, value_.firstName)
        writer.name("last_name")
        stringNullableAdapter.toJson(writer, value_.lastName)
        writer.name("description")
        stringNullableAdapter.toJson(writer, value_.description)
        writer.name("email")
        stringNullableAdapter.toJson(writer, value_.email)
        writer.name("avatar_url")
        stringNullableAdapter.toJson(writer, value_.avatarUrl)
        writer.name("hero_image_url")
        stringNullableAdapter.toJson(writer, value_.heroImageUrl)
        writer.name("company_uuid")
        stringNullableAdapter.toJson(writer, value_.companyUuid)
        writer.name("job_title")
        stringNullableAdapter.toJson(writer, value_.jobTitle)
        writer.name("phone")
        stringNullableAdapter.toJson(writer, value_.phone)
        writer.name("address_1")
        stringNullableAdapter.toJson(writer, value_.address1)
        writer.name("address_2")
        stringNullableAdapter.toJson(writer, value_.address2)
        writer.name("city")
        stringNullableAdapter.toJson(writer, value_.city)
        writer.name("state")
        stringNullableAdapter.toJson(writer, value_.state)
        writer.name("zipcode")
        stringNullableAdapter.toJson(writer, value_.zipCode)
        writer.name("latitude")
        stringNullableAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        stringNullableAdapter.toJson(writer, value_.longitude)
        writer.name("twitter_handle")
        stringNullableAdapter.toJson(writer, value_.twitterHandle)
        writer.name("linkedin_handle")
        stringNullableAdapter.toJson(writer, value_.linkedInHandle)
        writer.name("angellist_handle")
        stringNullableAdapter.toJson(writer, value_.angelListHandle)
        writer.name("facebook_handle")
        stringNullableAdapter.toJson(writer, value_.facebookHandle)
        writer.name("hid_user_id")
        longNullableAdapter.toJson(writer, value_.hidUserId)
        writer.name("website")
        stringNullableAdapter.toJson(writer, value_.website)
        writer.name("signup_app_brand")
        stringNullableAdapter.toJson(writer, value_.signUpAppBrand)
        writer.name("confirmed")
        intNullableAdapter.toJson(writer, value_.confirmed)
        writer.name("test")
        intNullableAdapter.toJson(writer, value_.test)
        writer.name("remember_token")
        stringNullableAdapter.toJson(writer, value_.rememberToken)
        writer.name("last_seen_ip")
        stringNullableAdapter.toJson(writer, value_.lastSeenIp)
        writer.name("last_seen_at")
        stringNullableAdapter.toJson(writer, value_.lastSeenAt)
        writer.name("born_at")
        stringNullableAdapter.toJson(writer, value_.bornAt)
        writer.name("stripe_customer_id")
        stringNullableAdapter.toJson(writer, value_.stripeCustomerId)
        writer.name("stripe_account_id")
        stringNullableAdapter.toJson(writer, value_.stripeAccountId)
        writer.name("layered_at")
        stringNullableAdapter.toJson(writer, value_.layeredAt)
        writer.name("created_at")
        stringNullableAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        stringNullableAdapter.toJson(writer, value_.updatedAt)
        writer.name("deleted_at")
        stringNullableAdapter.toJson(writer, value_.deletedAt)
        writer.name("hqo")
        booleanNullableAdapter.toJson(writer, value_.hqo)
        writer.name("pm")
        booleanNullableAdapter.toJson(writer, value_.pm)
        writer.name("roles")
        nullableListOfRoleAdapter.toJson(writer, value_.roles)
        writer.name("default_building_uuid")
        stringNullableAdapter.toJson(writer, value_.defaultBuildingUuid)
        writer.name("account")
        nullableUserInfoAccountAdapter.toJson(writer, value_.account)
        writer.name("selectedBuildingUuid")
        stringNullableAdapter.toJson(writer, value_.selectedBuildingUuid)
        writer.name("selectedPaymentId")
        longNullableAdapter.toJson(writer, value_.selectedPaymentId)
        writer.name("terms_accepted")
        booleanNullableAdapter.toJson(writer, value_.termsAccepted)
        writer.name("email_accepted")
        booleanNullableAdapter.toJson(writer, value_.emailAccepted)
        writer.endObject()
    }

    /**
     * Each local starts null and changes only when its key appears. Unknown keys are skipped, so
     * extra server fields do not break parsing, and a repeated key overwrites its earlier value.
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): UserInfo {
        reader.beginObject()
        var id: Long? = null
        var uuid: String? = null
        var slug: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var description: String? = null
        var email: String? = null
        var avatarUrl: String? = null
        var heroImageUrl: String? = null
        var companyUuid: String? = null
        var jobTitle: String? = null
        var phone: String? = null
        var address1: String? = null
        var address2: String? = null
        var city: String? = null
        var state: String? = null
        var zipCode: String? = null
        var latitude: String? = null
        var longitude: String? = null
        var twitterHandle: String? = null
        var linkedInHandle: String? = null
        var angelListHandle: String? = null
        var facebookHandle: String? = null
        var hidUserId: Long? = null
        var website: String? = null
        var signUpAppBrand: String? = null
        var confirmed: Int? = null
        var test: Int? = null
        var rememberToken: String? = null
        var lastSeenIp: String? = null
        var lastSeenAt: String? = null
        var bornAt: String? = null
        var stripeCustomerId: String? = null
        var stripeAccountId: String? = null
        var layeredAt: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var deletedAt: String? = null
        var hqo: Boolean? = null
        var pm: Boolean? = null
        var roles: List<Role>? = null
        var defaultBuildingUuid: String? = null
        var account: UserInfoAccount? = null
        var selectedBuildingUuid: String? = null
        var selectedPaymentId: Long? = null
        var termsAccepted: Boolean? = null
        var emailAccepted: Boolean? = null
        // Both masks start with every bit set (-1), and a bit that is still set afterwards marks a
        // property absent from the JSON. Bit 0 of mask0 lines up with id, but no branch clears it.
        var mask0 = -1
        var mask1 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for id fails here at once, while a missing id fails later, when
                    // the constructor arguments are built. Reading id clears no mask bit.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    uuid = stringNullableAdapter.fromJson(reader)
                    // 0xfffffffd is every bit except bit 1, so reading only "uuid" takes mask0
                    // from 0xffffffff to 0xfffffffd. A present key counts even when its value is
                    // JSON null, so the constructor then gets null rather than any declared
                    // default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    slug = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    firstName = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    lastName = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    description = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    email = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    avatarUrl = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    heroImageUrl = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    companyUuid = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    jobTitle = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    phone = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    address1 = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    address2 = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    city = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    state = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    zipCode = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    latitude = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    longitude = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    twitterHandle = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    linkedInHandle = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    angelListHandle = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    facebookHandle = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    hidUserId = longNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    website = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    signUpAppBrand = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    confirmed = intNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    test = intNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    rememberToken = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    lastSeenIp = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    lastSeenAt = stringNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    bornAt = stringNullableAdapter.fromJson(reader)
                    // Bit 31 is the sign bit, so its clearing constant 0x7fffffff already fits in
                    // an Int and needs no toInt(). This is the last key tracked by mask0.
                    mask0 = mask0 and 0x7fffffff
                }
                32 -> {
                    stripeCustomerId = stringNullableAdapter.fromJson(reader)
                    // From index 32 on, keys move to mask1 and restart at bit 0:
                    // stripe_customer_id clears bit 0, stripe_account_id bit 1, and so on up to
                    // email_accepted at bit 14.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                33 -> {
                    stripeAccountId = stringNullableAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                34 -> {
                    layeredAt = stringNullableAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                35 -> {
                    createdAt = stringNullableAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                36 -> {
                    updatedAt = stringNullableAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffef.toInt()
                }
                37 -> {
                    deletedAt = stringNullableAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffdf.toInt()
                }
                38 -> {
                    hqo = booleanNullableAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffbf.toInt()
                }
                39 -> {
                    pm = booleanNullableAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffff7f.toInt()
                }
                40 -> {
                    roles = nullableListOfRoleAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffeff.toInt()
                }
                41 -> {
                    defaultBuildingUuid = stringNullableAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffdff.toInt()
                }
                42 -> {
                    account = nullableUserInfoAccountAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffbff.toInt()
                }
                43 -> {
                    selectedBuildingUuid = stringNullableAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffff7ff.toInt()
                }
                44 -> {
                    selectedPaymentId = longNullableAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffefff.toInt()
                }
                45 -> {
                    termsAccepted = booleanNullableAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffdfff.toInt()
                }
                46 -> {
                    emailAccepted = booleanNullableAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffbfff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and skipValue consume the key and its whole value, including any
                    // nested object or array, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // By now every key and value of this object has been consumed, so this consumes the
        // closing brace and leaves the reader just past it for any enclosing structure.
        reader.endObject()
        // The direct call happens only when nothing is absent. mask0 == 1 means only bit 0 is
        // left, so keys 1–31 all appeared. mask1 == 0xffff8000 means bits 0–14 are clear, so keys
        // 32–46 all appeared, while bits 15–31 stay set because no key uses them. Example: a
        // payload with all 47 keys gives exactly these values and takes this branch; leaving out
        // only "email" keeps bit 6 set, making mask0 0x41 and forcing the reflective branch.
        if (mask0 == 1 && mask1 == 0xffff8000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return UserInfo(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                uuid = uuid,
                slug = slug,
                firstName = firstName,
                lastName = lastName,
                description = description,
                email = email,
                avatarUrl = avatarUrl,
                heroImageUrl = heroImageUrl,
                companyUuid = companyUuid,
                jobTitle = jobTitle,
                phone = phone,
                address1 = address1,
                address2 = address2,
                city = city,
                state = state,
                zipCode = zipCode,
                latitude = latitude,
                longitude = longitude,
                twitterHandle = twitterHandle,
                linkedInHandle = linkedInHandle,
                angelListHandle = angelListHandle,
                facebookHandle = facebookHandle,
                hidUserId = hidUserId,
                website = website,
                signUpAppBrand = signUpAppBrand,
                confirmed = confirmed,
                test = test,
                rememberToken = rememberToken,
                lastSeenIp = lastSeenIp,
                lastSeenAt = lastSeenAt,
                bornAt = bornAt,
                stripeCustomerId = stripeCustomerId,
                stripeAccountId = stripeAccountId,
                layeredAt = layeredAt,
                createdAt = createdAt,
                updatedAt = updatedAt,
                deletedAt = deletedAt,
                hqo = hqo,
                pm = pm,
                roles = roles,
                defaultBuildingUuid = defaultBuildingUuid,
                account = account,
                selectedBuildingUuid = selectedBuildingUuid,
                selectedPaymentId = selectedPaymentId,
                termsAccepted = termsAccepted,
                emailAccepted = emailAccepted
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UserInfo> = this.constructorRef ?:
                UserInfo::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Long::class.javaObjectType, String::class.java,
                String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, List::class.java, String::class.java,
                UserInfoAccount::class.java, String::class.java, Long::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Caches the constructor so later calls skip the lookup. The listed parameter
                    // types must match UserInfo's constructor in order: primitive long for id and
                    // boxed types for the nullable numbers and booleans. They are followed by one
                    // primitive int per 32 parameters, so two for these 47, and then the marker
                    // type, which is how Kotlin lays out its default-arguments constructor. Any
                    // mismatch makes getDeclaredConstructor throw NoSuchMethodException.
                    this.constructorRef = it 
                }
            // Arguments follow the same order as the parameter types. For each property whose mask
            // bit is still set, the constructor ignores the null passed and uses the declared
            // default, while a cleared bit keeps the parsed value even when it is null. The
            // trailing null fills the marker parameter. A missing id throws before the call, and
            // an exception thrown inside the constructor arrives wrapped in
            // InvocationTargetException.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                uuid,
                slug,
                firstName,
                lastName,
                description,
                email,
                avatarUrl,
                heroImageUrl,
                companyUuid,
                jobTitle,
                phone,
                address1,
                address2,
                city,
                state,
                zipCode,
                latitude,
                longitude,
                twitterHandle,
                linkedInHandle,
                angelListHandle,
                facebookHandle,
                hidUserId,
                website,
                signUpAppBrand,
                confirmed,
                test,
                rememberToken,
                lastSeenIp,
                lastSeenAt,
                bornAt,
                stripeCustomerId,
                stripeAccountId,
                layeredAt,
                createdAt,
                updatedAt,
                deletedAt,
                hqo,
                pm,
                roles,
                defaultBuildingUuid,
                account,
                selectedBuildingUuid,
                selectedPaymentId,
                termsAccepted,
                emailAccepted,
                mask0,
                mask1,
                null
            )
        }
    }
}
