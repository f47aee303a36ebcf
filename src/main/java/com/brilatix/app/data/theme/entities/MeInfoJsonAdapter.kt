/*
 * Converts MeInfo to and from JSON objects, with one adapter per property type; the string adapter
 * serves all six string fields. fromJson fills one local per key and clears a mask bit for every
 * property that has a default. It then builds MeInfo with the plain constructor when every
 * defaulted key appeared, or otherwise with the Kotlin default-arguments constructor, looked up
 * once by reflection and cached in constructorRef. Only id is mandatory: a null or missing id
 * throws. toJson writes all twelve keys in the order of options.
 */
package com.brilatix.app.data.theme.entities

import com.brilatix.app.data.shared.entities.Company
import com.brilatix.app.data.shared.entities.EmbeddedBuilding
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MeInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MeInfo>() {
    /**
     * The position in this list is the selectName index, the when branch number in fromJson and
     * the mask bit for that property, so adding a key means keeping all three aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "uuid",
        "email", "first_name", "last_name", "hid_user_id", "stripe_customer_id", "confirmed",
        "avatar_url", "default_building_id", "company", "buildings")
    /**
     * A null returned for id is caught by the elvis in fromJson and reported through
     * Util.unexpectedNull.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "myId")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "uuid")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "hidUserIdval")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "confirmedval")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "defaultBuildingId")
    private val companyAdapter: JsonAdapter<Company?> = moshi.adapter(Company::class.java,
        emptySet(), "company")
    /**
     * The type comes from Types.newParameterizedType so that Moshi resolves List<EmbeddedBuilding>
     * rather than a raw List.
     */
    private val listOfNullableEmbeddedBuildingAdapter: JsonAdapter<List<EmbeddedBuilding>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
        EmbeddedBuilding::class.java), emptySet(), "embeddedBuildings")
    /**
     * Caches the default-arguments constructor. Volatile lets other threads see a stored lookup,
     * though two threads may still each perform the lookup once.
     */
    @Volatile
    private var constructorRef: Constructor<MeInfo>? = null

    override fun fromJson(reader: JsonReader): MeInfo {
        // myId is boxed so that an absent id stays null until it is checked after the loop.
        var myId: Long? = null
        var uuid: String? = null
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var hidUserIdval: Int? = null
        var stripeCustomerId: String? = null
        var confirmedval: Boolean? = null
        var avatarUrl: String? = null
        var defaultBuildingId: Long? = null
        var company: Company? = null
        var embeddedBuildings: List<EmbeddedBuilding>? = null
        // -1 sets every bit, and each set bit means use the default for that position until its
        // key is read. Bits 0 and 10 are never cleared because myId and company have no defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped with their values; a key repeated in the input overwrites
            // its earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for id fails here; a missing id fails after the loop
                    // through missingProperty.
                    myId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("myId", "id", reader)
                }
                1 -> {
                    uuid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    email = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    firstName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    lastName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    hidUserIdval = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    stripeCustomerId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    confirmedval = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    avatarUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    defaultBuildingId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    company = companyAdapter.fromJson(reader)
                    // note the mask did not change
                }
                11 -> {
                    embeddedBuildings = listOfNullableEmbeddedBuildingAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }

                else -> {

                }
            }
        }
        // Consumes the closing brace so the reader is left after this object for whatever reads
        // next.
        reader.endObject()
        // -3071 equals -1 minus 2+4+8+16+32+64+128+256+512+2048 = 3070, so bits 1 to 9 and 11 are
        // cleared. For example, input without buildings leaves bit 11 set, giving mask -1023, and
        // the reflective path lets the constructor default embeddedBuildings to an empty list; an
        // absent company is passed as null either way.
        return if (mask0 == -3071) {
            // All parameters with defaults are set, invoke the constructor directly
            MeInfo(
                myId = myId ?: throw Util.missingProperty("myId", "id", reader),
                uuid = uuid,
                email = email,
                firstName = firstName,
                lastName = lastName,
                hidUserIdval = hidUserIdval,
                stripeCustomerId = stripeCustomerId,
                confirmedval = confirmedval,
                avatarUrl = avatarUrl,
                defaultBuildingId = defaultBuildingId,
                company = company,
                embeddedBuildings = embeddedBuildings)
        } else {
            //we have to use the constructor
            val localConstructor: Constructor<MeInfo> =
                constructorRef ?: MeInfo::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                    String::class.java, Boolean::class.javaObjectType, String::class.java,
                    Long::class.javaObjectType, Company::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            // call the synthetic constructor with the mask and a null marker
            localConstructor.newInstance(myId ?: throw Util.missingProperty("myId", "id", reader),
                uuid, email, firstName, lastName, hidUserIdval, stripeCustomerId, confirmedval, avatarUrl,
                defaultBuildingId, company, embeddedBuildings, mask0, null)
        }
    }

    /**
     * Throws on a null MeInfo unless the adapter is wrapped with nullSafe(). myId goes through the
     * non-null long adapter, and every nullable field is handed to its adapter even when null.
     */
    override fun toJson(writer: JsonWriter, value_: MeInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.myId)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("first_name")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("last_name")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("hid_user_id")
        nullableIntAdapter.toJson(writer, value_.hidUserIdval)
        writer.name("stripe_customer_id")
        stringAdapter.toJson(writer, value_.stripeCustomerId)
        writer.name("confirmed")
        nullableBooleanAdapter.toJson(writer, value_.confirmedval)
        writer.name("avatar_url")
        stringAdapter.toJson(writer, value_.avatarUrl)
        writer.name("default_building_id")
        nullableLongAdapter.toJson(writer, value_.defaultBuildingId)
        writer.name("company")
        companyAdapter.toJson(writer, value_.company)
        writer.name("buildings")
        listOfNullableEmbeddedBuildingAdapter.toJson(writer, value_.embeddedBuildings)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MeInfo)"
    }
}
