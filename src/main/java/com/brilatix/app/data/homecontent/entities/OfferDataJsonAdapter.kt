/*
 * Converts between a JSON object with snake_case keys and the OfferData model in both directions
 * through Moshi. Reading walks the object once and matches each key against a fixed name table.
 * Each value is decoded with one of a few per-type delegate adapters, and two bitmasks record
 * which constructor parameters were supplied. When every listed key was present, the primary
 * constructor is called directly. Otherwise Kotlin's synthetic defaults constructor is found by
 * reflection once, cached, and given the masks so that absent properties take their declared
 * defaults. Writing emits every property under the same key names and in the same order as the
 * name table.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * All delegate adapters are resolved from the given Moshi once, when this adapter is built, not on
 * each read; the only state that changes afterwards is the constructor cache.
 */
class OfferDataJsonAdapter(moshi: Moshi) : JsonAdapter<OfferData>() {
    /**
     * Index order here is the contract for fromJson. selectName returns a key's position: position
     * 0 is id, positions 1 to 31 map to bits 1 to 31 of mask0, and positions 32 to 57 map to bits
     * 0 to 25 of mask1. Inserting or reordering a key shifts every later case and mask bit, so the
     * when branches, the masks and the constructor parameter list must be changed together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "uuid", "title",
            "description_title", "description", "directions", "created_at", "active_at",
            "expires_at", "image_url", "address_1", "address_2", "city", "state", "zipcode",
            "phone_number", "latitude", "longitude", "claimable", "cta_url", "cta_label", "active",
            "is_eligible", "max_claims_per_user", "claims_reset_interval", "max_claims_total",
            "is_internal", "available_start", "available_end", "num_claims", "offer_rules",
            "company_id", "company_uuid", "company_name", "auto_apply", "parent_id", "parent_type",
            "owner_id", "owner_type", "slug", "url", "street_number", "route", "locality",
            "administrative_area_1", "administrative_area_2", "postal_code", "country",
            "formatted_address", "place_id", "locale", "remind_at", "remind_text", "display_date",
            "display_end", "updated_at", "deleted_at", "claimers")

    /**
     * Primitive long adapter for the one required property; a null coming back from it is reported
     * as an unexpected null for id. The trailing string given to moshi.adapter is only a name
     * Moshi uses when reporting a failed adapter lookup.
     */
    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    /**
     * Shared by every String-typed property, not just uuid, since the name passed in only affects
     * lookup error messages; its nullable result is stored as it comes back.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * Boxed Double so that latitude and longitude, which both use this adapter, can hold null.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

    /**
     * Boxed Boolean shared by claimable, active, is_eligible, is_internal and auto_apply.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "claimable")

    /**
     * Boxed Int shared by max_claims_per_user, max_claims_total, num_claims, parent_id and
     * owner_id.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "maxClaimsPerUser")

    /**
     * Used for both offer_rules and claimers; Types.newParameterizedType keeps the String element
     * type so Moshi supplies a list adapter with String elements.
     */
    private val offerRulesAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "offerRules")

    /**
     * Kept apart from idAdapter because company_id is a boxed, nullable Long while id is a
     * primitive long.
     */
    private val companyIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "companyId")

    @Volatile
    private var constructorRef: Constructor<OfferData>? = null

    /**
     * Capacity 31 is the exact result length: 21 characters for the prefix, 9 for OfferData and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("OfferData").append(')')
    }

    /**
     * Expects the reader at the start of a JSON object and leaves it just past the matching end.
     * Throws if id is absent or decodes to null; every other key is optional, and keys outside the
     * name table are ignored.
     */
    override fun fromJson(reader: JsonReader): OfferData {
        // Copies the cached constructor into a local once, so the null check and the later use see
        // the same value even if another thread assigns the field meanwhile.
        var localConstructor: Constructor<OfferData>? = this.constructorRef
        reader.beginObject()
        // Every property starts as null. After the loop a null here proves absence only for id,
        // because optional keys may decode to null; the masks, not these values, record which keys
        // appeared.
        var id: Long? = null
        var uuid: String? = null
        var title: String? = null
        var descriptionTitle: String? = null
        var description: String? = null
        var directions: String? = null
        var createdAt: String? = null
        var activeAt: String? = null
        var expiresAt: String? = null
        var imageUrl: String? = null
        var address1: String? = null
        var address2: String? = null
        var city: String? = null
        var state: String? = null
        var zipcode: String? = null
        var phoneNumber: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var claimable: Boolean? = null
        var ctaUrl: String? = null
        var ctaLabel: String? = null
        var active: Boolean? = null
        var isEligible: Boolean? = null
        var maxClaimsPerUser: Int? = null
        var claimsResetInterval: String? = null
        var maxClaimsTotal: Int? = null
        var isInternal: Boolean? = null
        var availableStart: String? = null
        var availableEnd: String? = null
        var numClaims: Int? = null
        var offerRules: List<String>? = null
        var companyId: Long? = null
        var companyUuid: String? = null
        var companyName: String? = null
        var autoApply: Boolean? = null
        var parentId: Int? = null
        var parentType: String? = null
        var ownerId: Int? = null
        var ownerType: String? = null
        var slug: String? = null
        var url: String? = null
        var streetNumber: String? = null
        var route: String? = null
        var locality: String? = null
        var administrativeArea1: String? = null
        var administrativeArea2: String? = null
        var postalCode: String? = null
        var country: String? = null
        var formattedAddress: String? = null
        var placeId: String? = null
        var locale: String? = null
        var remindAt: String? = null
        var remindText: String? = null
        var displayDate: String? = null
        var displayEnd: String? = null
        var updatedAt: String? = null
        var deletedAt: String? = null
        var claimers: List<String>? = null
        // All 32 bits are set at the start, and a set bit means the parameter was not seen and
        // should take its default. Each matched key clears its own bit, so after the loop the
        // masks describe exactly which keys were present. A repeated key overwrites the earlier
        // value and clears an already cleared bit harmlessly.
        var mask0 = -1
        // Covers parameters 32 to 57. Its bits 26 to 31 belong to no parameter and stay set.
        var mask1 = -1
        // Keys may arrive in any order; the loop stops at the object's closing brace.
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 when the key is not listed.
            when (reader.selectName(this.options)) {
                // id is required and has no mask bit, so bit 0 of mask0 is never cleared.
                0 -> id = idAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                // For uuid, 0x2.inv() has every bit set except bit 1, so the AND clears only
                // uuid's bit. If uuid is the only optional key seen, mask0 ends as -3. The bit is
                // cleared even when the adapter returns null, so an explicit JSON null replaces
                // the property's default.
                1 -> {
                    uuid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    descriptionTitle = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    description = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    directions = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    createdAt = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    activeAt = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    expiresAt = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    address1 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    address2 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    city = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    state = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    zipcode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    phoneNumber = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    latitude = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    longitude = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    claimable = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    ctaUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    ctaLabel = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    active = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }
                22 -> {
                    isEligible = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400000.inv()
                }
                23 -> {
                    maxClaimsPerUser = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800000.inv()
                }
                24 -> {
                    claimsResetInterval = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000000.inv()
                }
                25 -> {
                    maxClaimsTotal = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000000.inv()
                }
                26 -> {
                    isInternal = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000000.inv()
                }
                27 -> {
                    availableStart = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000000.inv()
                }
                28 -> {
                    availableEnd = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000000.inv()
                }
                29 -> {
                    numClaims = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000000.inv()
                }
                30 -> {
                    offerRules = offerRulesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000000.inv()
                }
                31 -> {
                    companyId = companyIdAdapter.fromJson(reader)
                    // 0x80000000 does not fit in an Int, so the literal is a Long. toInt() turns
                    // it into Int.MIN_VALUE, the sign bit alone, and inv() then clears only bit 31
                    // for company_id.
                    mask0 = mask0 and 0x80000000.toInt().inv()
                }
                // Bit numbering restarts in mask1: company_uuid, index 32, owns bit 0.
                32 -> {
                    companyUuid = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x1.inv()
                }
                33 -> {
                    companyName = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x2.inv()
                }
                34 -> {
                    autoApply = booleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x4.inv()
                }
                35 -> {
                    parentId = intAdapter.fromJson(reader)
                    mask1 = mask1 and 0x8.inv()
                }
                36 -> {
                    parentType = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x10.inv()
                }
                37 -> {
                    ownerId = intAdapter.fromJson(reader)
                    mask1 = mask1 and 0x20.inv()
                }
                38 -> {
                    ownerType = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x40.inv()
                }
                39 -> {
                    slug = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x80.inv()
                }
                40 -> {
                    url = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x100.inv()
                }
                41 -> {
                    streetNumber = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x200.inv()
                }
                42 -> {
                    route = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x400.inv()
                }
                43 -> {
                    locality = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x800.inv()
                }
                44 -> {
                    administrativeArea1 = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x1000.inv()
                }
                45 -> {
                    administrativeArea2 = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x2000.inv()
                }
                46 -> {
                    postalCode = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x4000.inv()
                }
                47 -> {
                    country = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x8000.inv()
                }
                48 -> {
                    formattedAddress = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x10000.inv()
                }
                49 -> {
                    placeId = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x20000.inv()
                }
                50 -> {
                    locale = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x40000.inv()
                }
                51 -> {
                    remindAt = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x80000.inv()
                }
                52 -> {
                    remindText = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x100000.inv()
                }
                53 -> {
                    displayDate = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x200000.inv()
                }
                54 -> {
                    displayEnd = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x400000.inv()
                }
                55 -> {
                    updatedAt = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x800000.inv()
                }
                56 -> {
                    deletedAt = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x1000000.inv()
                }
                57 -> {
                    // claimers reuses the list adapter declared for offer_rules and owns bit 25 of
                    // mask1, the highest bit in use.
                    claimers = offerRulesAdapter.fromJson(reader)
                    mask1 = mask1 and 0x2000000.inv()
                }
                -1 -> {
                    // selectName leaves an unmatched name unconsumed. The name is skipped first,
                    // then its whole value, including any nested object or array, so the reader
                    // lines up on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace before anything is built, so even a failing construction
        // leaves the object fully read.
        reader.endObject()
        // Fast path when every listed key appeared. mask0 == 1 means bits 1 to 31 were all cleared
        // while bit 0, which id never clears, stays set. 0xFC000000 as an Int has only bits 26 to
        // 31 set, so mask1 matches only when bits 0 to 25 were all cleared. A payload missing only
        // deleted_at leaves bit 24 set, making mask1 0xFD000000, so the slow path runs.
        if (mask0 == 1 && mask1 == 0xFC000000.toInt()) {
            // No defaults are needed, so reflection is skipped. The id check stays because the
            // masks never record whether id appeared.
            return OfferData(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    uuid,
                    title,
                    descriptionTitle,
                    description,
                    directions,
                    createdAt,
                    activeAt,
                    expiresAt,
                    imageUrl,
                    address1,
                    address2,
                    city,
                    state,
                    zipcode,
                    phoneNumber,
                    latitude,
                    longitude,
                    claimable,
                    ctaUrl,
                    ctaLabel,
                    active,
                    isEligible,
                    maxClaimsPerUser,
                    claimsResetInterval,
                    maxClaimsTotal,
                    isInternal,
                    availableStart,
                    availableEnd,
                    numClaims,
                    offerRules,
                    companyId,
                    companyUuid,
                    companyName,
                    autoApply,
                    parentId,
                    parentType,
                    ownerId,
                    ownerType,
                    slug,
                    url,
                    streetNumber,
                    route,
                    locality,
                    administrativeArea1,
                    administrativeArea2,
                    postalCode,
                    country,
                    formattedAddress,
                    placeId,
                    locale,
                    remindAt,
                    remindText,
                    displayDate,
                    displayEnd,
                    updatedAt,
                    deletedAt,
                    claimers
            )
        } else {
            // Slow path: at least one optional key was absent, so the synthetic constructor
            // receives the masks and uses the default for every parameter whose bit is still set.
            @Suppress("UNCHECKED_CAST")
            return if (localConstructor == null) {
                // Parameter types must match OfferData's constructor in order. There are 58
                // property types, with List::class.java standing for both list properties because
                // generic types are erased. Two Int masks follow, since 58 parameters need two
                // 32-bit masks, and then the DefaultConstructorMarker. Any mismatch makes
                // getDeclaredConstructor throw NoSuchMethodException on the first slow-path read.
                OfferData::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, Double::class.javaObjectType, Double::class.javaObjectType, Boolean::class.javaObjectType, 
                        String::class.java, String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                        Int::class.javaObjectType, Boolean::class.javaObjectType, String::class.java, String::class.java, Int::class.javaObjectType, List::class.java, 
                        Long::class.javaObjectType, String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType, String::class.java, 
                        Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, 
                        String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, 
                        String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, List::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                        .also { this.constructorRef = it }
            } else {
                // Arguments follow the parameter types above in order, and the masks are passed
                // exactly as built. The trailing null fills the DefaultConstructorMarker slot. A
                // missing id throws while the arguments are evaluated, before any instance exists.
                localConstructor
            }.newInstance(id ?: throw Util.missingProperty("id", "id", reader), uuid, title, descriptionTitle, description, directions, createdAt,
                    activeAt, expiresAt, imageUrl, address1, address2, city, state,
                    zipcode, phoneNumber, latitude, longitude, claimable, ctaUrl, ctaLabel,
                    active, isEligible, maxClaimsPerUser, claimsResetInterval, maxClaimsTotal,
                    isInternal, availableStart, availableEnd, numClaims, offerRules, companyId,
                    companyUuid, companyName, autoApply, parentId, parentType, ownerId, ownerType,
                    slug, url, streetNumber, route, locality, administrativeArea1, administrativeArea2,
                    postalCode, country, formattedAddress, placeId, locale, remindAt, remindText,
                    displayDate, displayEnd, updatedAt, deletedAt, claimers, mask0, mask1,
                    null
            )
        }
    }

    /**
     * Writes every property whether it holds a value or not. Null properties are emitted or
     * dropped according to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: OfferData?) {
        // A null OfferData is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written as literals here, not taken from options, so each must match its
        // options entry for written output to read back into the same fields.
        writer.name("id")
        // id is a non-null long, so it is always written as a number.
        idAdapter.toJson(writer, value_.id)

        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("description_title")
        stringAdapter.toJson(writer, value_.descriptionTitle)

        writer.name("description")
        stringAdapter.toJson(writer, value_.description)

        writer.name("directions")
        stringAdapter.toJson(writer, value_.directions)

        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createdAt)

        writer.name("active_at")
        stringAdapter.toJson(writer, value_.activeAt)

        writer.name("expires_at")
        stringAdapter.toJson(writer, value_.expiresAt)

        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)

        writer.name("address_1")
        stringAdapter.toJson(writer, value_.address1)

        writer.name("address_2")
        stringAdapter.toJson(writer, value_.address2)

        writer.name("city")
        stringAdapter.toJson(writer, value_.city)

        writer.name("state")
        stringAdapter.toJson(writer, value_.state)

        writer.name("zipcode")
        stringAdapter.toJson(writer, value_.zipcode)

        writer.name("phone_number")
        stringAdapter.toJson(writer, value_.phoneNumber)

        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)

        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)

        writer.name("claimable")
        booleanAdapter.toJson(writer, value_.claimable)

        writer.name("cta_url")
        stringAdapter.toJson(writer, value_.ctaUrl)

        writer.name("cta_label")
        stringAdapter.toJson(writer, value_.ctaLabel)

        writer.name("active")
        booleanAdapter.toJson(writer, value_.active)

        writer.name("is_eligible")
        booleanAdapter.toJson(writer, value_.isEligible)

        writer.name("max_claims_per_user")
        intAdapter.toJson(writer, value_.maxClaimsPerUser)

        writer.name("claims_reset_interval")
        stringAdapter.toJson(writer, value_.claimsResetInterval)

        writer.name("max_claims_total")
        intAdapter.toJson(writer, value_.maxClaimsTotal)

        writer.name("is_internal")
        booleanAdapter.toJson(writer, value_.isInternal)

        writer.name("available_start")
        stringAdapter.toJson(writer, value_.availableStart)

        writer.name("available_end")
        stringAdapter.toJson(writer, value_.availableEnd)

        writer.name("num_claims")
        intAdapter.toJson(writer, value_.numClaims)

        writer.name("offer_rules")
        // offer_rules and claimers share one list adapter, so each becomes a JSON array of strings
        // or a null.
        offerRulesAdapter.toJson(writer, value_.offerRules)

        writer.name("company_id")
        // company_id goes through the boxed Long adapter, so a null value is passed on as null.
        companyIdAdapter.toJson(writer, value_.companyId)

        writer.name("company_uuid")
        stringAdapter.toJson(writer, value_.companyUuid)

        writer.name("company_name")
        stringAdapter.toJson(writer, value_.companyName)

        writer.name("auto_apply")
        booleanAdapter.toJson(writer, value_.autoApply)

        writer.name("parent_id")
        intAdapter.toJson(writer, value_.parentId)

        writer.name("parent_type")
        stringAdapter.toJson(writer, value_.parentType)

        writer.name("owner_id")
        intAdapter.toJson(writer, value_.ownerId)

        writer.name("owner_type")
        stringAdapter.toJson(writer, value_.ownerType)

        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)

        writer.name("url")
        stringAdapter.toJson(writer, value_.url)

        writer.name("street_number")
        stringAdapter.toJson(writer, value_.streetNumber)

        writer.name("route")
        stringAdapter.toJson(writer, value_.route)

        writer.name("locality")
        stringAdapter.toJson(writer, value_.locality)

        writer.name("administrative_area_1")
        stringAdapter.toJson(writer, value_.administrativeArea1)

        writer.name("administrative_area_2")
        stringAdapter.toJson(writer, value_.administrativeArea2)

        writer.name("postal_code")
        stringAdapter.toJson(writer, value_.postalCode)

        writer.name("country")
        stringAdapter.toJson(writer, value_.country)

        writer.name("formatted_address")
        stringAdapter.toJson(writer, value_.formattedAddress)

        writer.name("place_id")
        stringAdapter.toJson(writer, value_.placeId)

        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)

        writer.name("remind_at")
        stringAdapter.toJson(writer, value_.remindAt)

        writer.name("remind_text")
        stringAdapter.toJson(writer, value_.remindText)

        writer.name("display_date")
        stringAdapter.toJson(writer, value_.displayDate)

        writer.name("display_end")
        stringAdapter.toJson(writer, value_.displayEnd)

        writer.name("updated_at")
        stringAdapter.toJson(writer, value_.updatedAt)

        writer.name("deleted_at")
        stringAdapter.toJson(writer, value_.deletedAt)

        writer.name("claimers")
        offerRulesAdapter.toJson(writer, value_.claimers)

        // Closes the object opened by beginObject at the start; every beginObject needs exactly
        // one matching endObject.
        writer.endObject()
    }
}
