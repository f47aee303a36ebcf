/*
 * Converts between a JSON object and a Company value using Moshi's streaming reader and writer.
 * Each JSON key is matched by its position in the options table and decoded by one of a few shared
 * per-type adapters, which are built once from the Moshi instance. Each key seen is then recorded
 * by clearing one bit in one of two Int masks. After the object closes, the masks decide the path:
 * with every key seen, Company's primary constructor gets all values; otherwise the
 * default-argument constructor, found by reflection and cached, fills in Company's declared
 * defaults for absent keys. Writing goes the other way, emitting every property under its JSON key
 * in table order.
 */
package com.brilatix.orderahead.data.entities.company

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi is used only to obtain the delegate adapters below and is not kept as a property; all
 * decoding state lives in locals of fromJson, so one instance can serve repeated reads and writes.
 */
class CompanyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Company>() {

    /**
     * The position in this list is the index that selectName returns, and fromJson's branches and
     * bit numbers depend on it. Index n clears bit n of mask0 when n is below 32, or bit n-32 of
     * mask1 otherwise. Inserting or reordering a key therefore means renumbering every later
     * branch and bit. For example, "is_ordering_enabled" is index 56, which is bit 24 of mask1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "address_1",
        "address_2",
        "city",
        "state",
        "zipcode",
        "street_number",
        "route",
        "locality",
        "administrative_area_1",
        "administrative_area_2",
        "postal_code",
        "country",
        "country_code",
        "formatted_address",
        "place_id",
        "locale",
        "latitude",
        "longitude",
        "id",
        "uuid",
        "slug",
        "name",
        "tagline",
        "description",
        "url",
        "parent_type",
        "is_landlord",
        "is_tenant",
        "is_vendor",
        "is_developer",
        "logo_url",
        "hero_image_url",
        "twitter_handle",
        "facebook_handle",
        "phone_number",
        "directions",
        "type",
        "delivery_enabled",
        "pickup_enabled",
        "delivery_radius",
        "cuisine",
        "statement_descriptor",
        "menu_link",
        "starting_time",
        "ending_time",
        "is_service_provider",
        "user_count",
        "coordinates",
        "created_at",
        "updated_at",
        "deleted_at",
        "building_company",
        "trait_configs",
        "media",
        "pillars",
        "apps",
        "is_ordering_enabled",
    )

    /**
     * Shared by every String? property. Moshi's string reading also accepts a JSON number and
     * returns its text, so a numeric value for such a key arrives as a String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "address1")

    /**
     * Decodes the properties typed Any?. Moshi's object adapter yields maps, lists, strings,
     * Doubles for every number, booleans or null, so users of these properties must cast. When
     * writing, it picks an adapter from the runtime class of the value.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "address2")

    /**
     * Used only for id. A fractional or out-of-range number makes Moshi throw JsonDataException,
     * while a JSON null yields null.
     */
    private val placeIdAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    /**
     * One Boolean? adapter serves all seven boolean properties: is_landlord, is_tenant, is_vendor,
     * is_developer, pickup_enabled, is_service_provider and is_ordering_enabled. A quoted "true"
     * is not read as a boolean and makes it throw.
     */
    private val isLandlordAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLandlord")

    /**
     * Used only for user_count. Moshi's Int adapter rejects numbers with a fraction or outside the
     * Int range.
     */
    private val userCountAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "userCount")

    /**
     * Moshi's lookup wraps the adapter it finds for Coordinates so that nulls pass through; a JSON
     * null therefore yields null without reaching that adapter's own null check.
     */
    private val coordinatesAdapter: JsonAdapter<Coordinates?> =
        moshi.adapter(Coordinates::class.java, emptySet(), "coordinates")

    /**
     * Built from a parameterized List<BuildingCompany> type, so each element goes through
     * BuildingCompany's own adapter; the outer list may be null.
     */
    private val listOfBuildingCompanyAdapter: JsonAdapter<List<BuildingCompany>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BuildingCompany::class.java),
            emptySet(),
            "buildingCompany"
        )

    /**
     * Shared by trait_configs, media, pillars and apps. Their elements come back as the untyped
     * maps, lists, strings, Doubles and booleans described for nullableAnyAdapter.
     */
    private val listOfAnyAdapter: JsonAdapter<List<Any>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Any::class.java),
            emptySet(),
            "traitConfigs"
        )

    /**
     * Caches the default-argument constructor after its first reflective lookup. It is volatile so
     * that a store by one thread is visible to others. If two threads race, both resolve
     * equivalent constructors and either store may remain.
     */
    @Volatile
    private var constructorRef: Constructor<Company>? = null

    /**
     * Expects the reader to be positioned at an object; beginObject throws on any other token,
     * including a JSON null that reaches this method directly.
     */
    override fun fromJson(reader: JsonReader): Company {
        // Every property starts as null so that an absent key still has an argument to pass. For
        // absent keys, the mask, not this null, decides the final value.
        var address1: String? = null
        var address2: Any? = null
        var city: String? = null
        var state: String? = null
        var zipcode: String? = null
        var streetNumber: String? = null
        var route: String? = null
        var locality: Any? = null
        var administrativeArea1: String? = null
        var administrativeArea2: String? = null
        var postalCode: String? = null
        var country: String? = null
        var countryCode: String? = null
        var formattedAddress: String? = null
        var placeId: String? = null
        var locale: String? = null
        var latitude: String? = null
        var longitude: String? = null
        var id: Long? = null
        var uuid: String? = null
        var slug: String? = null
        var name: String? = null
        var tagline: String? = null
        var description: String? = null
        var url: String? = null
        var parentType: String? = null
        var isLandlord: Boolean? = null
        var isTenant: Boolean? = null
        var isVendor: Boolean? = null
        var isDeveloper: Boolean? = null
        var logoUrl: String? = null
        var heroImageUrl: String? = null
        var twitterHandle: Any? = null
        var facebookHandle: Any? = null
        var phoneNumber: String? = null
        var directions: Any? = null
        var type: String? = null
        var deliveryEnabled: Any? = null
        var pickupEnabled: Boolean? = null
        var deliveryRadius: Any? = null
        var cuisine: Any? = null
        var statementDescriptor: Any? = null
        var menuLink: String? = null
        var startingTime: Any? = null
        var endingTime: Any? = null
        var isServiceProvider: Boolean? = null
        var userCount: Int? = null
        var coordinates: Coordinates? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var deletedAt: Any? = null
        var buildingCompany: List<BuildingCompany>? = null
        var traitConfigs: List<Any>? = null
        var media: List<Any>? = null
        var pillars: List<Any>? = null
        var apps: List<Any>? = null
        var isOrderingEnabled: Boolean? = null
        // One bit per property, all set at the start: mask0 covers option indexes 0 to 31, and
        // mask1 covers indexes 32 to 56. A set bit means the key was not seen, which matches the
        // default-argument constructor's rule that a set bit requests the declared default.
        var mask0 = 0xffffffff.toInt()
        var mask1 = 0xffffffff.toInt()
        reader.beginObject()
        // Keys may come in any order. A repeated key is decoded again, its later value replaces
        // the earlier one, and its bit simply stays cleared.
        while (reader.hasNext()) {
            // selectName compares the next name with the options table and returns its index. When
            // nothing matches, it returns -1 without consuming the name.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both calls are needed: the unmatched name is still pending, so skipName
                    // consumes it, and skipValue then discards its value, including a whole nested
                    // object or array.
                    reader.skipName()
                    reader.skipValue()
                }

                // Index 0 clears bit 0, since 0xfffffffe keeps every other bit. An explicit JSON
                // null also clears the bit, so null is passed on as given instead of leaving the
                // property to its declared default.
                0 -> {
                    address1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                // address_2 uses the untyped adapter, so depending on the payload it may come back
                // as a String, Double, Map, List, Boolean or null.
                1 -> {
                    address2 = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    state = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    zipcode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    streetNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    route = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    locality = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    administrativeArea1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    administrativeArea2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    postalCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    countryCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    formattedAddress = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    placeId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    locale = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                // latitude, like longitude, goes through the String adapter, so a numeric JSON
                // value is kept as its text; for example, 40.7 becomes "40.7".
                16 -> {
                    latitude = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    longitude = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                // id is decoded as a boxed Long; a value such as 12.5 makes the adapter throw
                // instead of truncating.
                18 -> {
                    id = placeIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    uuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }

                20 -> {
                    slug = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }

                21 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }

                22 -> {
                    tagline = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }

                23 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }

                24 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }

                25 -> {
                    parentType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }

                // The four flags at indexes 26 to 29 clear bits 26 to 29 of mask0 and share one
                // Boolean adapter.
                26 -> {
                    isLandlord = isLandlordAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }

                27 -> {
                    isTenant = isLandlordAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }

                28 -> {
                    isVendor = isLandlordAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }

                29 -> {
                    isDeveloper = isLandlordAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }

                30 -> {
                    logoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }

                // This is the last bit of mask0. 0x7fffffff already fits in an Int, so it needs no
                // toInt(). After this branch, all 32 bits of mask0 correspond to keys.
                31 -> {
                    heroImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x7fffffff
                }

                // From index 32 on, bit numbering restarts at 0 in mask1: index 32 clears bit 0,
                // index 33 clears bit 1, and so on.
                32 -> {
                    twitterHandle = nullableAnyAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffe.toInt()
                }

                33 -> {
                    facebookHandle = nullableAnyAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }

                34 -> {
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }

                35 -> {
                    directions = nullableAnyAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }

                36 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffef.toInt()
                }

                37 -> {
                    // delivery_enabled is untyped while pickup_enabled is Boolean, so a JSON true
                    // here arrives as a Boolean inside Any, and a number arrives as a Double.
                    deliveryEnabled = nullableAnyAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffdf.toInt()
                }

                38 -> {
                    pickupEnabled = isLandlordAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffbf.toInt()
                }

                39 -> {
                    deliveryRadius = nullableAnyAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffff7f.toInt()
                }

                40 -> {
                    cuisine = nullableAnyAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffeff.toInt()
                }

                41 -> {
                    statementDescriptor = nullableAnyAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffdff.toInt()
                }

                42 -> {
                    menuLink = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffbff.toInt()
                }

                43 -> {
                    startingTime = nullableAnyAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffff7ff.toInt()
                }

                44 -> {
                    endingTime = nullableAnyAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffefff.toInt()
                }

                45 -> {
                    isServiceProvider = isLandlordAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffdfff.toInt()
                }

                // user_count is index 46, so it clears bit 14 of mask1 (46 minus 32): 0x4000
                // inverted is 0xffffbfff.
                46 -> {
                    userCount = userCountAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffbfff.toInt()
                }

                // The nested coordinates object is handed whole to the Coordinates adapter, which
                // consumes it through its closing brace.
                47 -> {
                    coordinates = coordinatesAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffff7fff.toInt()
                }

                48 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffeffff.toInt()
                }

                49 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffdffff.toInt()
                }

                50 -> {
                    deletedAt = nullableAnyAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffbffff.toInt()
                }

                // Each building_company element is decoded as a BuildingCompany; a non-array value
                // makes the list adapter throw.
                51 -> {
                    buildingCompany = listOfBuildingCompanyAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfff7ffff.toInt()
                }

                // trait_configs, media, pillars and apps (indexes 52 to 55) share the List<Any>
                // adapter and clear bits 20 to 23 of mask1.
                52 -> {
                    traitConfigs = listOfAnyAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffefffff.toInt()
                }

                53 -> {
                    media = listOfAnyAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffdfffff.toInt()
                }

                54 -> {
                    pillars = listOfAnyAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffbfffff.toInt()
                }

                55 -> {
                    apps = listOfAnyAdapter.fromJson(reader)
                    mask1 = mask1 and 0xff7fffff.toInt()
                }

                // Index 56 is the last key and clears bit 24 of mask1. Bits 25 to 31 have no key
                // and are never cleared.
                56 -> {
                    isOrderingEnabled = isLandlordAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfeffffff.toInt()
                }
            }
        }
        // Consumes the closing brace. It must follow the loop so that the reader sits after this
        // object for whatever reads next.
        reader.endObject()
        // The fast path runs only when every key was present: mask0 fully cleared, and mask1
        // cleared in bits 0 to 24, which leaves 0xfe000000 (bits 25 to 31 still set). For example,
        // a payload with only "id" and "name" leaves mask0 at 0xffdbffff (bits 18 and 21 cleared)
        // and mask1 at 0xffffffff, so the else branch runs.
        return if (mask0 == 0 && mask1 == 0xfe000000.toInt()) {
            // With every key seen, each local holds a decoded value, possibly null, so the primary
            // constructor receives them all and no defaults are involved.
            Company(
                address1 = address1,
                address2 = address2,
                city = city,
                state = state,
                zipcode = zipcode,
                streetNumber = streetNumber,
                route = route,
                locality = locality,
                administrativeArea1 = administrativeArea1,
                administrativeArea2 = administrativeArea2,
                postalCode = postalCode,
                country = country,
                countryCode = countryCode,
                formattedAddress = formattedAddress,
                placeId = placeId,
                locale = locale,
                latitude = latitude,
                longitude = longitude,
                id = id,
                uuid = uuid,
                slug = slug,
                name = name,
                tagline = tagline,
                description = description,
                url = url,
                parentType = parentType,
                isLandlord = isLandlord,
                isTenant = isTenant,
                isVendor = isVendor,
                isDeveloper = isDeveloper,
                logoUrl = logoUrl,
                heroImageUrl = heroImageUrl,
                twitterHandle = twitterHandle,
                facebookHandle = facebookHandle,
                phoneNumber = phoneNumber,
                directions = directions,
                type = type,
                deliveryEnabled = deliveryEnabled,
                pickupEnabled = pickupEnabled,
                deliveryRadius = deliveryRadius,
                cuisine = cuisine,
                statementDescriptor = statementDescriptor,
                menuLink = menuLink,
                startingTime = startingTime,
                endingTime = endingTime,
                isServiceProvider = isServiceProvider,
                userCount = userCount,
                coordinates = coordinates,
                createdAt = createdAt,
                updatedAt = updatedAt,
                deletedAt = deletedAt,
                buildingCompany = buildingCompany,
                traitConfigs = traitConfigs,
                media = media,
                pillars = pillars,
                apps = apps,
                isOrderingEnabled = isOrderingEnabled,
            )
        } else {
            // Some properties were absent: use the synthetic constructor that applies defaults by bit mask.
            val constructorRef = constructorRef ?: Company::class.java.getDeclaredConstructor(
                String::class.java,
                Any::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Any::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                Any::class.java,
                Any::class.java,
                String::class.java,
                Any::class.java,
                String::class.java,
                Any::class.java,
                Boolean::class.javaObjectType,
                Any::class.java,
                Any::class.java,
                Any::class.java,
                String::class.java,
                Any::class.java,
                Any::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaObjectType,
                Coordinates::class.java,
                String::class.java,
                String::class.java,
                Any::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

            // Arguments must match the declared parameter order exactly: the 57 property values,
            // then mask0 and mask1, whose set bits tell the constructor which parameters to
            // replace with defaults, then null for the marker parameter. An exception thrown
            // inside Company's constructor reaches the caller wrapped by reflection.
            constructorRef.newInstance(
                address1,
                address2,
                city,
                state,
                zipcode,
                streetNumber,
                route,
                locality,
                administrativeArea1,
                administrativeArea2,
                postalCode,
                country,
                countryCode,
                formattedAddress,
                placeId,
                locale,
                latitude,
                longitude,
                id,
                uuid,
                slug,
                name,
                tagline,
                description,
                url,
                parentType,
                isLandlord,
                isTenant,
                isVendor,
                isDeveloper,
                logoUrl,
                heroImageUrl,
                twitterHandle,
                facebookHandle,
                phoneNumber,
                directions,
                type,
                deliveryEnabled,
                pickupEnabled,
                deliveryRadius,
                cuisine,
                statementDescriptor,
                menuLink,
                startingTime,
                endingTime,
                isServiceProvider,
                userCount,
                coordinates,
                createdAt,
                updatedAt,
                deletedAt,
                buildingCompany,
                traitConfigs,
                media,
                pillars,
                apps,
                isOrderingEnabled,
                mask0,
                mask1,
                null
            )
        }
    }

    /**
     * Writes every property under its JSON key, in the same order as the options table. The value
     * itself must be non-null, so nullable call sites need the nullSafe wrapper named in the
     * message.
     */
    override fun toJson(writer: JsonWriter, value_: Company?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are written by their adapters as null values. Whether the key then
        // appears with null or is dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("address_1")
        nullableStringAdapter.toJson(writer, value_.address1)
        writer.name("address_2")
        nullableAnyAdapter.toJson(writer, value_.address2)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("zipcode")
        nullableStringAdapter.toJson(writer, value_.zipcode)
        writer.name("street_number")
        nullableStringAdapter.toJson(writer, value_.streetNumber)
        writer.name("route")
        nullableStringAdapter.toJson(writer, value_.route)
        writer.name("locality")
        nullableAnyAdapter.toJson(writer, value_.locality)
        writer.name("administrative_area_1")
        nullableStringAdapter.toJson(writer, value_.administrativeArea1)
        writer.name("administrative_area_2")
        nullableStringAdapter.toJson(writer, value_.administrativeArea2)
        writer.name("postal_code")
        nullableStringAdapter.toJson(writer, value_.postalCode)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.name("country_code")
        nullableStringAdapter.toJson(writer, value_.countryCode)
        writer.name("formatted_address")
        nullableStringAdapter.toJson(writer, value_.formattedAddress)
        writer.name("place_id")
        nullableStringAdapter.toJson(writer, value_.placeId)
        writer.name("locale")
        nullableStringAdapter.toJson(writer, value_.locale)
        // latitude and longitude are written as JSON strings because the properties are Strings,
        // even when they were read from numbers.
        writer.name("latitude")
        nullableStringAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        nullableStringAdapter.toJson(writer, value_.longitude)
        // id is written as a JSON number through the Long adapter.
        writer.name("id")
        placeIdAdapter.toJson(writer, value_.id)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("tagline")
        nullableStringAdapter.toJson(writer, value_.tagline)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("parent_type")
        nullableStringAdapter.toJson(writer, value_.parentType)
        // Every boolean property is written through the same shared Boolean adapter.
        writer.name("is_landlord")
        this.isLandlordAdapter.toJson(writer, value_.isLandlord)
        writer.name("is_tenant")
        this.isLandlordAdapter.toJson(writer, value_.isTenant)
        writer.name("is_vendor")
        this.isLandlordAdapter.toJson(writer, value_.isVendor)
        writer.name("is_developer")
        this.isLandlordAdapter.toJson(writer, value_.isDeveloper)
        writer.name("logo_url")
        nullableStringAdapter.toJson(writer, value_.logoUrl)
        writer.name("hero_image_url")
        nullableStringAdapter.toJson(writer, value_.heroImageUrl)
        writer.name("twitter_handle")
        nullableAnyAdapter.toJson(writer, value_.twitterHandle)
        writer.name("facebook_handle")
        nullableAnyAdapter.toJson(writer, value_.facebookHandle)
        writer.name("phone_number")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("directions")
        nullableAnyAdapter.toJson(writer, value_.directions)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("delivery_enabled")
        nullableAnyAdapter.toJson(writer, value_.deliveryEnabled)
        writer.name("pickup_enabled")
        this.isLandlordAdapter.toJson(writer, value_.pickupEnabled)
        writer.name("delivery_radius")
        nullableAnyAdapter.toJson(writer, value_.deliveryRadius)
        writer.name("cuisine")
        nullableAnyAdapter.toJson(writer, value_.cuisine)
        writer.name("statement_descriptor")
        nullableAnyAdapter.toJson(writer, value_.statementDescriptor)
        writer.name("menu_link")
        nullableStringAdapter.toJson(writer, value_.menuLink)
        writer.name("starting_time")
        nullableAnyAdapter.toJson(writer, value_.startingTime)
        writer.name("ending_time")
        nullableAnyAdapter.toJson(writer, value_.endingTime)
        writer.name("is_service_provider")
        this.isLandlordAdapter.toJson(writer, value_.isServiceProvider)
        writer.name("user_count")
        userCountAdapter.toJson(writer, value_.userCount)
        writer.name("coordinates")
        coordinatesAdapter.toJson(writer, value_.coordinates)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.name("deleted_at")
        nullableAnyAdapter.toJson(writer, value_.deletedAt)
        // Each BuildingCompany element is serialized by its own adapter inside a JSON array.
        writer.name("building_company")
        listOfBuildingCompanyAdapter.toJson(writer, value_.buildingCompany)
        writer.name("trait_configs")
        listOfAnyAdapter.toJson(writer, value_.traitConfigs)
        writer.name("media")
        listOfAnyAdapter.toJson(writer, value_.media)
        writer.name("pillars")
        listOfAnyAdapter.toJson(writer, value_.pillars)
        writer.name("apps")
        listOfAnyAdapter.toJson(writer, value_.apps)
        writer.name("is_ordering_enabled")
        this.isLandlordAdapter.toJson(writer, value_.isOrderingEnabled)
        // beginObject and endObject must pair, or the writer is left inside an unclosed object and
        // cannot take the next value.
        writer.endObject()
    }

    /**
     * This label appears when the adapter is printed, for example in logs or error output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Company)"
    }
}
