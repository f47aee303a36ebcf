/*
 * Converts between JSON objects and EventPost values with Moshi, using one named key per
 * constructor parameter. Reading walks the object once. It matches each key against a fixed option
 * list, decodes the value with a shared per-type adapter, and, for every field except id, clears
 * one bit in one of two int masks. If all of those bits end up cleared, the constructor is called
 * directly. Otherwise the masks are passed to the Kotlin default-argument constructor, which is
 * found by reflection once and cached in a volatile field. Writing emits the same 49 keys in the
 * same order, so the key list, the when branches, the constructor type list, the newInstance
 * arguments and the toJson calls must all change together.
 */
package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Uses the Moshi instance only during construction, to resolve the per-type adapters below. After
 * that, the only mutable state is the cached reflective constructor.
 */
class EventPostJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EventPost>() {
    /**
     * The position of each name is the index that selectName returns, so the when branches in
     * fromJson depend on this exact order. Inserting or moving a name shifts every later index and
     * its mask bit. Index 32 ("rsvp_enabled") is the first name tracked in mask1 rather than
     * mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "uuid",
        "title",
        "subtitle",
        "description",
        "image_url",
        "address_1",
        "address_2",
        "city",
        "state",
        "zipcode",
        "postal_code",
        "street_number",
        "route",
        "locality",
        "administrative_area_1",
        "administrative_area_2",
        "country",
        "country_code",
        "formatted_address",
        "place_id",
        "currency_type",
        "slug",
        "locale",
        "phone_number",
        "start_at",
        "end_at",
        "latitude",
        "longitude",
        "user_count",
        "user_rating",
        "url",
        "rsvp_enabled",
        "price",
        "capacity",
        "directions",
        "cta_url",
        "cta_label",
        "company_id",
        "company_uuid",
        "company_name",
        "remind_at",
        "display_at",
        "display_end",
        "created_at",
        "updated_at",
        "deleted_at",
        "is_published",
        "attendants",
    )

    /**
     * One adapter per value type is shared by every property of that type, and the label passed is
     * only the first of them. This one also decodes and writes company_id. The boxed Long class
     * matches the nullable Long? properties.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    /**
     * Decodes and writes every String? property, from uuid through deleted_at, although it is
     * labelled only "uuid".
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * Shared by latitude and longitude.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

    /**
     * Shared by user_count and capacity.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "userCount")

    /**
     * Shared by the three Boolean? properties: user_rating, rsvp_enabled and is_published.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "userRating")

    /**
     * Builds the parameterized List<String> type so Moshi resolves an adapter with a String
     * element adapter for attendants, not one for a raw List.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "attendants",
        )

    @Volatile
    private var constructorRef: Constructor<EventPost>? = null

    /**
     * Expects the reader to be positioned at a JSON object; anything else makes beginObject throw.
     * A missing key leaves its local null and its mask bit set. A key given as JSON null stores
     * null too but clears its bit, so absence and explicit null can produce different objects when
     * the parameter has a default.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): EventPost {
        // Both masks start as all ones (-1), and a set bit means the value was not read. mask0
        // covers option indexes 0 to 31 with bit = index. mask1 covers indexes 32 to 48 with bit =
        // index - 32.
        var mask0 = -1
        // Only bits 0 to 16 of mask1 are ever cleared. Bits 17 to 31 stay set, and the final check
        // expects them set.
        var mask1 = -1
        // Each local starts null, so a key that never appears is passed on as null. Whether that
        // null is kept or replaced by a default is decided by the mask bits, not by the null
        // itself.
        var id: Long? = null
        var uuid: String? = null
        var title: String? = null
        var subtitle: String? = null
        var description: String? = null
        var imageUrl: String? = null
        var address1: String? = null
        var address2: String? = null
        var city: String? = null
        var state: String? = null
        var zipcode: String? = null
        var postalCode: String? = null
        var streetNumber: String? = null
        var route: String? = null
        var locality: String? = null
        var administrativeArea1: String? = null
        var administrativeArea2: String? = null
        var country: String? = null
        var countryCode: String? = null
        var formattedAddress: String? = null
        var placeId: String? = null
        var currencyType: String? = null
        var slug: String? = null
        var locale: String? = null
        var phoneNumber: String? = null
        var startAt: String? = null
        var endAt: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var userCount: Int? = null
        var userRating: Boolean? = null
        var url: String? = null
        var rsvpEnabled: Boolean? = null
        var price: String? = null
        var capacity: Int? = null
        var directions: String? = null
        var ctaUrl: String? = null
        var ctaLabel: String? = null
        var companyId: Long? = null
        var companyUuid: String? = null
        var companyName: String? = null
        var remindAt: String? = null
        var displayAt: String? = null
        var displayEnd: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var deletedAt: String? = null
        var isPublished: Boolean? = null
        var attendants: List<String>? = null
        // Consumes the opening brace. It is paired with endObject below, and the loop in between
        // sees only this object's keys.
        reader.beginObject()
        // Loops until the closing brace, so keys may arrive in any order.
        while (reader.hasNext()) {
            // Compares the next key with the prepared options and returns its index, or -1 for a
            // key not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // key, so extra fields in the payload are ignored rather than rejected.
                    reader.skipValue()
                }
                // Reading id clears no mask bit, so bit 0 of mask0 stays set in every outcome, and
                // the final check expects exactly that.
                0 -> id = longAdapter.fromJson(reader)
                1 -> {
                    uuid = stringAdapter.fromJson(reader)
                    // Clearing bit i marks option index i as read. 0xFFFFFFFD is the inverse of 1
                    // shl 1, so reading uuid turns mask0 from -1 (0xFFFFFFFF) into 0xFFFFFFFD. A
                    // repeated key overwrites the local and clears the same bit again, so the last
                    // value wins.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                    // For title (index 2) the constant is the inverse of 1 shl 2 = 4. Each
                    // following branch doubles the cleared bit in the same way.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    subtitle = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    description = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    address1 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    address2 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    city = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    state = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    zipcode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    postalCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    streetNumber = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    route = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    locality = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }
                15 -> {
                    administrativeArea1 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }
                16 -> {
                    administrativeArea2 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }
                17 -> {
                    country = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFDFFFF.toInt()
                }
                18 -> {
                    countryCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFBFFFF.toInt()
                }
                19 -> {
                    formattedAddress = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFF7FFFF.toInt()
                }
                20 -> {
                    placeId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFEFFFFF.toInt()
                }
                21 -> {
                    currencyType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFDFFFFF.toInt()
                }
                22 -> {
                    slug = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFBFFFFF.toInt()
                }
                23 -> {
                    locale = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFF7FFFFF.toInt()
                }
                24 -> {
                    phoneNumber = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFEFFFFFF.toInt()
                }
                25 -> {
                    startAt = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFDFFFFFF.toInt()
                }
                26 -> {
                    endAt = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFBFFFFFF.toInt()
                }
                27 -> {
                    // A JSON number is read as Double; the nullable type lets latitude stay null.
                    latitude = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xF7FFFFFF.toInt()
                }
                28 -> {
                    longitude = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xEFFFFFFF.toInt()
                }
                29 -> {
                    userCount = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xDFFFFFFF.toInt()
                }
                30 -> {
                    userRating = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xBFFFFFFF.toInt()
                }
                31 -> {
                    url = stringAdapter.fromJson(reader)
                    // Bit 31 is the sign bit. 0x7FFFFFFF already fits in an Int, so no toInt() is
                    // needed, and clearing this bit makes mask0 non-negative.
                    mask0 = mask0 and 0x7FFFFFFF
                }
                32 -> {
                    rsvpEnabled = booleanAdapter.fromJson(reader)
                    // Index 32 starts again at bit 0 of mask1, because a single Int mask can track
                    // only 32 parameters.
                    mask1 = mask1 and 0xFFFFFFFE.toInt()
                }
                33 -> {
                    price = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFFD.toInt()
                }
                34 -> {
                    capacity = integerAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFFB.toInt()
                }
                35 -> {
                    directions = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFF7.toInt()
                }
                36 -> {
                    ctaUrl = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFEF.toInt()
                }
                37 -> {
                    ctaLabel = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFDF.toInt()
                }
                38 -> {
                    companyId = longAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFBF.toInt()
                }
                39 -> {
                    companyUuid = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFF7F.toInt()
                }
                40 -> {
                    companyName = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFEFF.toInt()
                }
                41 -> {
                    remindAt = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFDFF.toInt()
                }
                42 -> {
                    displayAt = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFBFF.toInt()
                }
                43 -> {
                    displayEnd = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFF7FF.toInt()
                }
                44 -> {
                    createdAt = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFEFFF.toInt()
                }
                45 -> {
                    updatedAt = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFDFFF.toInt()
                }
                46 -> {
                    deletedAt = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFBFFF.toInt()
                }
                47 -> {
                    isPublished = booleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFF7FFF.toInt()
                }
                48 -> {
                    attendants = listOfStringAdapter.fromJson(reader)
                    // Index 48 clears bit 16, the highest bit used in mask1.
                    mask1 = mask1 and 0xFFFEFFFF.toInt()
                }
            }
        }
        // Consumes the closing brace, so the caller's reader is positioned just after this object
        // when the method returns.
        reader.endObject()
        // If every key except id was read, mask0 keeps only bit 0 (0x00000001) and mask1 keeps
        // only its unused bits 17 to 31 (0xFFFE0000). A payload that lacks only "title" leaves
        // mask0 at 0x00000005 (bits 0 and 2) and takes the reflective branch.
        if (mask0 == 0x00000001 && mask1 == 0xFFFE0000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return EventPost(
                id = id,
                uuid = uuid,
                title = title,
                subtitle = subtitle,
                description = description,
                imageUrl = imageUrl,
                address1 = address1,
                address2 = address2,
                city = city,
                state = state,
                zipcode = zipcode,
                postalCode = postalCode,
                streetNumber = streetNumber,
                route = route,
                locality = locality,
                administrativeArea1 = administrativeArea1,
                administrativeArea2 = administrativeArea2,
                country = country,
                countryCode = countryCode,
                formattedAddress = formattedAddress,
                placeId = placeId,
                currencyType = currencyType,
                slug = slug,
                locale = locale,
                phoneNumber = phoneNumber,
                startAt = startAt,
                endAt = endAt,
                latitude = latitude,
                longitude = longitude,
                userCount = userCount,
                userRating = userRating,
                url = url,
                rsvpEnabled = rsvpEnabled,
                price = price,
                capacity = capacity,
                directions = directions,
                ctaUrl = ctaUrl,
                ctaLabel = ctaLabel,
                companyId = companyId,
                companyUuid = companyUuid,
                companyName = companyName,
                remindAt = remindAt,
                displayAt = displayAt,
                displayEnd = displayEnd,
                createdAt = createdAt,
                updatedAt = updatedAt,
                deletedAt = deletedAt,
                isPublished = isPublished,
                attendants = attendants,
            )
        } else {
            // Reflectively invoke the synthetic constructor, to ensure correct handling of default values
            val localConstructor: Constructor<EventPost>? = this.constructorRef
            // The types list the 49 parameters in constructor order, then two primitive int masks
            // and the marker class. Any mismatch with EventPost's parameters makes
            // getDeclaredConstructor throw NoSuchMethodException. Kotlin's default-argument
            // constructor takes one int mask per 32 parameters, so 49 parameters need two.
            val constructor: Constructor<EventPost> =
                localConstructor ?: EventPost::class.java.getDeclaredConstructor(
                    Long::class.javaObjectType,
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
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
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
                    String::class.java,
                    Boolean::class.javaObjectType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The arguments must follow the same order as the type list. In each mask, a set bit
            // tells the constructor to use the declared default for that parameter and ignore the
            // null passed for it. The trailing null fills the marker slot.
            return constructor.newInstance(
                id,
                uuid,
                title,
                subtitle,
                description,
                imageUrl,
                address1,
                address2,
                city,
                state,
                zipcode,
                postalCode,
                streetNumber,
                route,
                locality,
                administrativeArea1,
                administrativeArea2,
                country,
                countryCode,
                formattedAddress,
                placeId,
                currencyType,
                slug,
                locale,
                phoneNumber,
                startAt,
                endAt,
                latitude,
                longitude,
                userCount,
                userRating,
                url,
                rsvpEnabled,
                price,
                capacity,
                directions,
                ctaUrl,
                ctaLabel,
                companyId,
                companyUuid,
                companyName,
                remindAt,
                displayAt,
                displayEnd,
                createdAt,
                updatedAt,
                deletedAt,
                isPublished,
                attendants,
                mask0,
                mask1,
                null, // DefaultConstructorMarker
            )
        }
    }

    /**
     * Writes every property under its JSON key, in the same order as the option list.
     */
    override fun toJson(
        writer: JsonWriter,
        value: EventPost?,
    ) {
        // Null is refused here rather than written as JSON null; wrapping the adapter with
        // nullSafe() handles null before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Properties are written even when their value is null. Whether such a name then appears
        // in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        // Each key string here must equal its option name, or a value written by toJson would be
        // skipped as unknown when it is read back.
        longAdapter.toJson(writer, value.id)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("address_1")
        stringAdapter.toJson(writer, value.address1)
        writer.name("address_2")
        stringAdapter.toJson(writer, value.address2)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.name("zipcode")
        stringAdapter.toJson(writer, value.zipcode)
        writer.name("postal_code")
        stringAdapter.toJson(writer, value.postalCode)
        writer.name("street_number")
        stringAdapter.toJson(writer, value.streetNumber)
        writer.name("route")
        stringAdapter.toJson(writer, value.route)
        writer.name("locality")
        stringAdapter.toJson(writer, value.locality)
        writer.name("administrative_area_1")
        stringAdapter.toJson(writer, value.administrativeArea1)
        writer.name("administrative_area_2")
        stringAdapter.toJson(writer, value.administrativeArea2)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.name("country_code")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("formatted_address")
        stringAdapter.toJson(writer, value.formattedAddress)
        writer.name("place_id")
        stringAdapter.toJson(writer, value.placeId)
        writer.name("currency_type")
        stringAdapter.toJson(writer, value.currencyType)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("locale")
        stringAdapter.toJson(writer, value.locale)
        writer.name("phone_number")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("start_at")
        stringAdapter.toJson(writer, value.startAt)
        writer.name("end_at")
        stringAdapter.toJson(writer, value.endAt)
        writer.name("latitude")
        // Written with the same Double adapter that reads latitude, so the value round-trips as a
        // JSON number.
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.name("user_count")
        integerAdapter.toJson(writer, value.userCount)
        writer.name("user_rating")
        booleanAdapter.toJson(writer, value.userRating)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("rsvp_enabled")
        booleanAdapter.toJson(writer, value.rsvpEnabled)
        writer.name("price")
        stringAdapter.toJson(writer, value.price)
        writer.name("capacity")
        integerAdapter.toJson(writer, value.capacity)
        writer.name("directions")
        stringAdapter.toJson(writer, value.directions)
        writer.name("cta_url")
        stringAdapter.toJson(writer, value.ctaUrl)
        writer.name("cta_label")
        stringAdapter.toJson(writer, value.ctaLabel)
        writer.name("company_id")
        longAdapter.toJson(writer, value.companyId)
        writer.name("company_uuid")
        stringAdapter.toJson(writer, value.companyUuid)
        writer.name("company_name")
        stringAdapter.toJson(writer, value.companyName)
        writer.name("remind_at")
        stringAdapter.toJson(writer, value.remindAt)
        writer.name("display_at")
        stringAdapter.toJson(writer, value.displayAt)
        writer.name("display_end")
        stringAdapter.toJson(writer, value.displayEnd)
        writer.name("created_at")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("updated_at")
        stringAdapter.toJson(writer, value.updatedAt)
        writer.name("deleted_at")
        stringAdapter.toJson(writer, value.deletedAt)
        writer.name("is_published")
        booleanAdapter.toJson(writer, value.isPublished)
        writer.name("attendants")
        // The shared list adapter writes each element with the String adapter Moshi resolved for
        // it.
        listOfStringAdapter.toJson(writer, value.attendants)
        // Closes the object opened above. The writer expects these calls to be balanced.
        writer.endObject()
    }

    /**
     * The capacity of 31 matches the result exactly: "GeneratedJsonAdapter(" is 21 characters,
     * "EventPost" 9 and ")" 1.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("EventPost").append(')')
    }
}
