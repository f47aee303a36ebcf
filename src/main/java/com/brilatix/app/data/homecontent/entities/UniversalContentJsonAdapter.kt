/*
 * Converts UniversalContent objects to and from JSON objects with Moshi, mapping 77 snake_case
 * keys one for one onto constructor properties. fromJson walks the object key by key. It matches
 * each name against a fixed options table, and the resulting index picks the property, its
 * delegate adapter and one bit in one of three Int masks. Unknown keys are skipped. When every key
 * was seen it calls the primary constructor directly. Otherwise it calls Kotlin's defaults
 * constructor through reflection, passing the masks so absent properties take their declared
 * defaults, and caches that constructor in a volatile field. toJson writes every property back
 * under the same keys, in the same order.
 */
package com.brilatix.app.data.homecontent.entities

import com.brilatix.app.data.navigation.entities.NavigationCommand
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import cta.CtaType
import java.lang.reflect.Constructor

/**
 * Takes the Moshi instance only to resolve the delegate adapters once, at construction; the
 * instance is not kept as a field. One adapter object then serves any number of reads and writes.
 */
class UniversalContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UniversalContent>() {

    /**
     * Index i here is what selectName returns for key i, and the same i picks the when branch and
     * the mask bit in fromJson: keys 0–31 map to mask0 bits 0–31, keys 32–63 to mask1, and keys
     * 64–76 to mask2 bits 0–12. Inserting a key anywhere but the end shifts every later index, so
     * the branches, the bit numbers and the defaults-constructor argument order must all move with
     * it. Names must match exactly; a key spelled in another case counts as unknown and is
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid", "type", "title", "title_uuid", "subtitle", "subtitle_uuid", "description",
        "description_uuid", "image_url", "image_url_uuid", "start_at", "end_at", "display_start_at",
        "display_end_at", "display_calendar_icon", "cta_type", "cta_url", "cta_url_uuid", "cta_label",
        "cta_label_uuid", "cta_label_at_capacity", "cta_label_at_capacity_uuid",
        "disable_cta_at_capacity", "cta_display_start_at", "cta_display_end_at", "claimable",
        "max_claims_total", "max_claims_per_user", "claims_reset_interval", "rsvp_enabled",
        "capacity", "unpublish_at_capacity", "attachable_content_uuid", "attachable_company_uuid",
        "attachable_service_uuid", "attachable_amenity_uuid", "attach_secondary_content",
        "attach_community_forum", "attach_office_capacity_manager", "host_company_uuid",
        "host_custom_text", "host_custom_text_uuid", "url", "url_uuid", "virtual_url", "virtual_text",
        "virtual_text_uuid", "formatted_address", "street_number", "route", "locality",
        "administrative_area_1", "administrative_area_2", "postal_code", "country_code", "country",
        "place_id", "latitude", "longitude", "directions", "directions_uuid", "virtual_directions",
        "virtual_directions_uuid", "locale", "price", "currency_type", "building_uuid", "created_at",
        "updated_at", "deleted_at", "id", "description_title_uuid", "claims_details",
        "host_company_name",  "rich_description", "navigation_command", "image_alt_text",
    )
    /**
     * Shared by every String property, not only uuid; the third argument just labels the lookup in
     * Moshi's error messages. Moshi's built-in String adapter is null-safe, so JSON null arrives
     * as a Kotlin null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")
    /**
     * The boxed java.lang.Boolean is requested rather than the primitive, so Moshi returns its
     * null-safe Boolean adapter and JSON null is kept as null instead of failing. The same holds
     * for the Int, Double and Long adapters below.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "displayCalendarIcon")
    /**
     * Resolved from the Moshi instance like the rest, so how a cta_type value is read and written
     * rests entirely on the adapter registered there for CtaType.
     */
    private val ctaTypeAdapter: JsonAdapter<CtaType?> = moshi.adapter(CtaType::class.java, emptySet(), "ctaType")
    /**
     * Serves max_claims_total, max_claims_per_user and capacity. A JSON number with a fraction, or
     * one outside Int range, makes Moshi's Int adapter throw rather than round.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "maxClaimsTotal")
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    /**
     * Decodes the nested claims_details value with whatever adapter Moshi supplies for
     * ClaimsDetails; its fields are defined there, not in this file.
     */
    private val claimsDetailsAdapter: JsonAdapter<ClaimsDetails?> = moshi.adapter(
        ClaimsDetails::class.java,
        emptySet(),
        "claimsDetails"
    )
    private val navigationCommandAdapter: JsonAdapter<NavigationCommand?> = moshi.adapter(
        NavigationCommand::class.java,
        emptySet(),
        "navigationCommand"
    )

    @Volatile
    private var constructorRef: Constructor<UniversalContent>? = null

    /**
     * Fixed label shown when the adapter is printed or logged; it depends on no adapter state.
     */
    override fun toString(): String = "GeneratedJsonAdapter(UniversalContent)"

    /**
     * Reads one JSON object into a UniversalContent, with every key optional. Each value goes into
     * a local that starts as null, and a cleared mask bit records that the key appeared. A key
     * given as JSON null therefore stays null, while a missing key later takes the property's
     * default. Errors from the reader or from any delegate adapter propagate out, and no object is
     * built.
     */
    override fun fromJson(reader: JsonReader): UniversalContent {
        // Throws if the next token is not the start of an object, so a top-level JSON null or
        // array is rejected here; wrapping the adapter with nullSafe() accepts null instead.
        reader.beginObject()

        // All 77 locals start null. That null is also what the reflective path passes for an
        // absent property, where Kotlin ignores it because the matching mask bit is still set.
        var uuid: String? = null
        var type: String? = null
        var title: String? = null
        var titleUuid: String? = null
        var subtitle: String? = null
        var subtitleUuid: String? = null
        var description: String? = null
        var descriptionUuid: String? = null
        var imageUrl: String? = null
        var imageUrlUuid: String? = null
        var startAt: String? = null
        var endAt: String? = null
        var displayStartAt: String? = null
        var displayEndAt: String? = null
        var displayCalendarIcon: Boolean? = null
        var ctaType: CtaType? = null
        var ctaUrl: String? = null
        var ctaUrlUuid: String? = null
        var ctaLabel: String? = null
        var ctaLabelUuid: String? = null
        var ctaLabelAtCapacity: String? = null
        var ctaLabelAtCapacityUuid: String? = null
        var disableCtaAtCapacity: Boolean? = null
        var ctaDisplayStartAt: String? = null
        var ctaDisplayEndAt: String? = null
        var claimable: Boolean? = null
        var maxClaimsTotal: Int? = null
        var maxClaimsPerUser: Int? = null
        var claimsResetInterval: String? = null
        var rsvpEnabled: Boolean? = null
        var capacity: Int? = null
        var unpublishAtCapacity: Boolean? = null
        var attachableContentUuid: String? = null
        var attachableCompanyUuid: String? = null
        var attachableServiceUuid: String? = null
        var attachableAmenityUuid: String? = null
        var attachSecondaryContent: Boolean? = null
        var attachCommunityForum: Boolean? = null
        var attachOfficeCapacityManager: Boolean? = null
        var hostCompanyUuid: String? = null
        var hostCustomText: String? = null
        var hostCustomTextUuid: String? = null
        var url: String? = null
        var urlUuid: String? = null
        var virtualUrl: String? = null
        var virtualText: String? = null
        var virtualTextUuid: String? = null
        var formattedAddress: String? = null
        var streetNumber: String? = null
        var route: String? = null
        var locality: String? = null
        var administrativeArea1: String? = null
        var administrativeArea2: String? = null
        var postalCode: String? = null
        var countryCode: String? = null
        var country: String? = null
        var placeId: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var directions: String? = null
        var directionsUuid: String? = null
        var virtualDirections: String? = null
        var virtualDirectionsUuid: String? = null
        var locale: String? = null
        var price: String? = null
        var currencyType: String? = null
        var buildingUuid: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var deletedAt: String? = null
        var id: Long? = null
        var descriptionTitleUuid: String? = null
        var claimsDetails: ClaimsDetails? = null
        var hostCompanyName: String? = null
        var richDescription: String?  = null
        var navigationCommand: NavigationCommand?  = null
        var imageAltText: String? = null

        // A bit is cleared once its property has been read; bits left set make the
        // synthetic constructor fall back to the property's default value.
        var mask0 = -1
        var mask1 = -1
        // Only bits 0–12 of mask2 are used, for options 64–76. Bits 13–31 stay set for the whole
        // read, which is why the all-present test compares mask2 with 0xffffe000 rather than with
        // 0.
        var mask2 = -1

        // Consumes members until the closing brace. Keys may arrive in any order, since each
        // branch is chosen by name and not by position.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not in the
            // table; in that case the name is not consumed, so the -1 branch must skip the name
            // and then its value. A key that appears twice is read twice: the later value
            // overwrites the earlier one, and clearing an already cleared bit changes nothing.
            when (reader.selectName(options)) {
                // Every branch follows the same pattern: decode with the type's adapter, then
                // clear bit (index mod 32) in mask number (index / 32). For uuid, (1 shl 0).inv()
                // is 0xfffffffe, so mask0 goes from -1 to 0xfffffffe. The bit is cleared even when
                // the value is JSON null.
                0 -> { uuid = stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 0).inv() }
                1 -> { type = stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 1).inv() }
                2 -> { title = stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 2).inv() }
                3 -> { titleUuid = stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 3).inv() }
                4 -> { subtitle = stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 4).inv() }
                5 -> { subtitleUuid = stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 5).inv() }
                6 -> { description = stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 6).inv() }
                7 -> { descriptionUuid = stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 7).inv() }
                8 -> { imageUrl = stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 8).inv() }
                9 -> { imageUrlUuid = stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 9).inv() }
                10 -> { startAt = stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 10).inv() }
                11 -> { endAt = stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 11).inv() }
                12 -> { displayStartAt = stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 12).inv() }
                13 -> { displayEndAt = stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 13).inv() }
                // Boolean keys need JSON true, false or null; a quoted string such as "true" makes
                // the Boolean adapter throw and aborts the whole object.
                14 -> { displayCalendarIcon = booleanAdapter.fromJson(reader); mask0 = mask0 and (1 shl 14).inv() }
                15 -> { ctaType = ctaTypeAdapter.fromJson(reader); mask0 = mask0 and (1 shl 15).inv() }
                16 -> { ctaUrl = stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 16).inv() }
                17 -> { ctaUrlUuid = stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 17).inv() }
                18 -> { ctaLabel = stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 18).inv() }
                19 -> { ctaLabelUuid = stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 19).inv() }
                20 -> { ctaLabelAtCapacity = stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 20).inv() }
                21 -> { ctaLabelAtCapacityUuid = stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 21).inv() }
                22 -> { disableCtaAtCapacity = booleanAdapter.fromJson(reader); mask0 = mask0 and (1 shl 22).inv() }
                23 -> { ctaDisplayStartAt = stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 23).inv() }
                24 -> { ctaDisplayEndAt = stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 24).inv() }
                25 -> { claimable = booleanAdapter.fromJson(reader); mask0 = mask0 and (1 shl 25).inv() }
                26 -> { maxClaimsTotal = integerAdapter.fromJson(reader); mask0 = mask0 and (1 shl 26).inv() }
                27 -> { maxClaimsPerUser = integerAdapter.fromJson(reader); mask0 = mask0 and (1 shl 27).inv() }
                28 -> { claimsResetInterval = stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 28).inv() }
                29 -> { rsvpEnabled = booleanAdapter.fromJson(reader); mask0 = mask0 and (1 shl 29).inv() }
                30 -> { capacity = integerAdapter.fromJson(reader); mask0 = mask0 and (1 shl 30).inv() }
                // Bit 31 is the sign bit. (1 shl 31).inv() is 0x7fffffff, so if this branch ran
                // alone, mask0 would go from -1 to 0x7fffffff, a positive number.
                31 -> { unpublishAtCapacity = booleanAdapter.fromJson(reader); mask0 = mask0 and (1 shl 31).inv() }
                // Index 32 wraps to bit 0 of the next mask. Shift amounts must stay within 0–31,
                // because Kotlin uses only the low five bits of an Int shift distance, so 1 shl 32
                // would equal 1 and clear the wrong bit.
                32 -> { attachableContentUuid = stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 0).inv() }
                33 -> { attachableCompanyUuid = stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 1).inv() }
                34 -> { attachableServiceUuid = stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 2).inv() }
                35 -> { attachableAmenityUuid = stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 3).inv() }
                36 -> { attachSecondaryContent = booleanAdapter.fromJson(reader); mask1 = mask1 and (1 shl 4).inv() }
                37 -> { attachCommunityForum = booleanAdapter.fromJson(reader); mask1 = mask1 and (1 shl 5).inv() }
                38 -> { attachOfficeCapacityManager = booleanAdapter.fromJson(reader); mask1 = mask1 and (1 shl 6).inv() }
                39 -> { hostCompanyUuid = stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 7).inv() }
                40 -> { hostCustomText = stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 8).inv() }
                41 -> { hostCustomTextUuid = stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 9).inv() }
                42 -> { url = stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 10).inv() }
                43 -> { urlUuid = stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 11).inv() }
                44 -> { virtualUrl = stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 12).inv() }
                45 -> { virtualText = stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 13).inv() }
                46 -> { virtualTextUuid = stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 14).inv() }
                47 -> { formattedAddress = stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 15).inv() }
                48 -> { streetNumber = stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 16).inv() }
                49 -> { route = stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 17).inv() }
                50 -> { locality = stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 18).inv() }
                51 -> { administrativeArea1 = stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 19).inv() }
                52 -> { administrativeArea2 = stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 20).inv() }
                53 -> { postalCode = stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 21).inv() }
                54 -> { countryCode = stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 22).inv() }
                55 -> { country = stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 23).inv() }
                56 -> { placeId = stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 24).inv() }
                // latitude and longitude go through the Double adapter, which also reads a JSON
                // integer such as 40 as 40.0.
                57 -> { latitude = doubleAdapter.fromJson(reader); mask1 = mask1 and (1 shl 25).inv() }
                58 -> { longitude = doubleAdapter.fromJson(reader); mask1 = mask1 and (1 shl 26).inv() }
                59 -> { directions = stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 27).inv() }
                60 -> { directionsUuid = stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 28).inv() }
                61 -> { virtualDirections = stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 29).inv() }
                62 -> { virtualDirectionsUuid = stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 30).inv() }
                63 -> { locale = stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 31).inv() }
                // Index 64 starts mask2 at bit 0. With 77 properties the three masks hold 96 bits,
                // and 19 of them are never cleared.
                64 -> { price = stringAdapter.fromJson(reader); mask2 = mask2 and (1 shl 0).inv() }
                65 -> { currencyType = stringAdapter.fromJson(reader); mask2 = mask2 and (1 shl 1).inv() }
                66 -> { buildingUuid = stringAdapter.fromJson(reader); mask2 = mask2 and (1 shl 2).inv() }
                67 -> { createdAt = stringAdapter.fromJson(reader); mask2 = mask2 and (1 shl 3).inv() }
                68 -> { updatedAt = stringAdapter.fromJson(reader); mask2 = mask2 and (1 shl 4).inv() }
                69 -> { deletedAt = stringAdapter.fromJson(reader); mask2 = mask2 and (1 shl 5).inv() }
                // id is read as a Long; a fractional value, or one beyond 64 bits, makes the
                // adapter throw.
                70 -> { id = longAdapter.fromJson(reader); mask2 = mask2 and (1 shl 6).inv() }
                71 -> { descriptionTitleUuid = stringAdapter.fromJson(reader); mask2 = mask2 and (1 shl 7).inv() }
                72 -> { claimsDetails = claimsDetailsAdapter.fromJson(reader); mask2 = mask2 and (1 shl 8).inv() }
                73 -> { hostCompanyName = stringAdapter.fromJson(reader); mask2 = mask2 and (1 shl 9).inv() }
                74 -> { richDescription = stringAdapter.fromJson(reader); mask2 = mask2 and (1 shl 10).inv() }
                75 -> { navigationCommand = navigationCommandAdapter.fromJson(reader); mask2 = mask2 and (1 shl 11).inv() }
                // Last key in the table, index 76, uses bit 12 of mask2. A property appended after
                // it would take bit 13, and the all-present constant would then have to become
                // 0xffffc000.
                76 -> { imageAltText = stringAdapter.fromJson(reader); mask2 = mask2 and (1 shl 12).inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }

        // Consumes the closing brace. It can only follow the loop, because hasNext turns false
        // only after the object's last member.
        reader.endObject()
        // Every property was present, so the primary constructor can be used directly.
        if (mask0 == 0 && mask1 == 0 && mask2 == 0xffffe000.toInt()) {
            // Worked example: a payload with all 77 keys leaves mask0 = 0, mask1 = 0 and mask2 =
            // 0xffffe000, so this path runs with no reflection. A payload lacking only "title"
            // leaves bit 2 set, giving mask0 = 4 and sending the call to the branch below.
            return UniversalContent(
                uuid = uuid,
                type = type,
                title = title,
                titleUuid = titleUuid,
                subtitle = subtitle,
                subtitleUuid = subtitleUuid,
                description = description,
                descriptionUuid = descriptionUuid,
                imageUrl = imageUrl,
                imageUrlUuid = imageUrlUuid,
                startAt = startAt,
                endAt = endAt,
                displayStartAt = displayStartAt,
                displayEndAt = displayEndAt,
                displayCalendarIcon = displayCalendarIcon,
                ctaType = ctaType,
                ctaUrl = ctaUrl,
                ctaUrlUuid = ctaUrlUuid,
                ctaLabel = ctaLabel,
                ctaLabelUuid = ctaLabelUuid,
                ctaLabelAtCapacity = ctaLabelAtCapacity,
                ctaLabelAtCapacityUuid = ctaLabelAtCapacityUuid,
                disableCtaAtCapacity = disableCtaAtCapacity,
                ctaDisplayStartAt = ctaDisplayStartAt,
                ctaDisplayEndAt = ctaDisplayEndAt,
                claimable = claimable,
                maxClaimsTotal = maxClaimsTotal,
                maxClaimsPerUser = maxClaimsPerUser,
                claimsResetInterval = claimsResetInterval,
                rsvpEnabled = rsvpEnabled,
                capacity = capacity,
                unpublishAtCapacity = unpublishAtCapacity,
                attachableContentUuid = attachableContentUuid,
                attachableCompanyUuid = attachableCompanyUuid,
                attachableServiceUuid = attachableServiceUuid,
                attachableAmenityUuid = attachableAmenityUuid,
                attachSecondaryContent = attachSecondaryContent,
                attachCommunityForum = attachCommunityForum,
                attachOfficeCapacityManager = attachOfficeCapacityManager,
                hostCompanyUuid = hostCompanyUuid,
                hostCustomText = hostCustomText,
                hostCustomTextUuid = hostCustomTextUuid,
                url = url,
                urlUuid = urlUuid,
                virtualUrl = virtualUrl,
                virtualText = virtualText,
                virtualTextUuid = virtualTextUuid,
                formattedAddress = formattedAddress,
                streetNumber = streetNumber,
                route = route,
                locality = locality,
                administrativeArea1 = administrativeArea1,
                administrativeArea2 = administrativeArea2,
                postalCode = postalCode,
                countryCode = countryCode,
                country = country,
                placeId = placeId,
                latitude = latitude,
                longitude = longitude,
                directions = directions,
                directionsUuid = directionsUuid,
                virtualDirections = virtualDirections,
                virtualDirectionsUuid = virtualDirectionsUuid,
                locale = locale,
                price = price,
                currencyType = currencyType,
                buildingUuid = buildingUuid,
                createdAt = createdAt,
                updatedAt = updatedAt,
                deletedAt = deletedAt,
                id = id,
                descriptionTitleUuid = descriptionTitleUuid,
                claimsDetails = claimsDetails,
                hostCompanyName = hostCompanyName,
                richDescription = richDescription,
                navigationCommand = navigationCommand,
                imageAltText = imageAltText,
            )
        } else {
            // Some properties were absent: use the synthetic defaults constructor with the masks.
            val localConstructor: Constructor<UniversalContent> = this.constructorRef
                ?: UniversalContent::class.java.getDeclaredConstructor(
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
                    Boolean::class.javaObjectType,
                    CtaType::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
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
                    Long::class.javaObjectType,
                    String::class.java,
                    ClaimsDetails::class.java,
                    String::class.java,
                    String::class.java,
                    NavigationCommand::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The signature looked up above has 77 property types, three primitive ints and the
            // marker class. It must match UniversalContent's constructor exactly, or
            // getDeclaredConstructor throws NoSuchMethodException on the first payload with a
            // missing key. Arguments follow that order: the values, mask0, mask1 and mask2, then
            // null for the marker. Each parameter whose bit is still set gets its declared
            // default. With mask0 = 4, only title is defaulted. Exceptions thrown inside the
            // constructor arrive wrapped in InvocationTargetException.
            return localConstructor.newInstance(
                uuid,
                type,
                title,
                titleUuid,
                subtitle,
                subtitleUuid,
                description,
                descriptionUuid,
                imageUrl,
                imageUrlUuid,
                startAt,
                endAt,
                displayStartAt,
                displayEndAt,
                displayCalendarIcon,
                ctaType,
                ctaUrl,
                ctaUrlUuid,
                ctaLabel,
                ctaLabelUuid,
                ctaLabelAtCapacity,
                ctaLabelAtCapacityUuid,
                disableCtaAtCapacity,
                ctaDisplayStartAt,
                ctaDisplayEndAt,
                claimable,
                maxClaimsTotal,
                maxClaimsPerUser,
                claimsResetInterval,
                rsvpEnabled,
                capacity,
                unpublishAtCapacity,
                attachableContentUuid,
                attachableCompanyUuid,
                attachableServiceUuid,
                attachableAmenityUuid,
                attachSecondaryContent,
                attachCommunityForum,
                attachOfficeCapacityManager,
                hostCompanyUuid,
                hostCustomText,
                hostCustomTextUuid,
                url,
                urlUuid,
                virtualUrl,
                virtualText,
                virtualTextUuid,
                formattedAddress,
                streetNumber,
                route,
                locality,
                administrativeArea1,
                administrativeArea2,
                postalCode,
                countryCode,
                country,
                placeId,
                latitude,
                longitude,
                directions,
                directionsUuid,
                virtualDirections,
                virtualDirectionsUuid,
                locale,
                price,
                currencyType,
                buildingUuid,
                createdAt,
                updatedAt,
                deletedAt,
                id,
                descriptionTitleUuid,
                claimsDetails,
                hostCompanyName,
                richDescription,
                navigationCommand,
                imageAltText,
                mask0,
                mask1,
                mask2,
                null
            )
        }
    }

    /**
     * Writes value as one JSON object with all 77 keys in options order, each through the same
     * delegate adapter fromJson uses. When nulls are written, the output reads back with every
     * mask bit cleared and takes the primary-constructor path.
     */
    override fun toJson(writer: JsonWriter, value: UniversalContent?) {
        // A null value is rejected before anything is written, so the writer is left untouched;
        // wrapping the adapter with nullSafe() writes JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Properties are written unconditionally. A null property is handed to its adapter, and
        // with Moshi's built-in null-safe adapters the writer's serializeNulls setting decides
        // whether the key appears with null or is dropped. A dropped key later reads back as the
        // property's default, not as null.
        writer.beginObject()
        // Key strings are repeated here rather than taken from options. A renamed key has to
        // change in both places, or a written object will not read back into the same property.
        writer.name("uuid"); stringAdapter.toJson(writer, value.uuid)
        writer.name("type"); stringAdapter.toJson(writer, value.type)
        writer.name("title"); stringAdapter.toJson(writer, value.title)
        writer.name("title_uuid"); stringAdapter.toJson(writer, value.titleUuid)
        writer.name("subtitle"); stringAdapter.toJson(writer, value.subtitle)
        writer.name("subtitle_uuid"); stringAdapter.toJson(writer, value.subtitleUuid)
        writer.name("description"); stringAdapter.toJson(writer, value.description)
        writer.name("description_uuid"); stringAdapter.toJson(writer, value.descriptionUuid)
        writer.name("image_url"); stringAdapter.toJson(writer, value.imageUrl)
        writer.name("image_url_uuid"); stringAdapter.toJson(writer, value.imageUrlUuid)
        writer.name("start_at"); stringAdapter.toJson(writer, value.startAt)
        writer.name("end_at"); stringAdapter.toJson(writer, value.endAt)
        writer.name("display_start_at"); stringAdapter.toJson(writer, value.displayStartAt)
        writer.name("display_end_at"); stringAdapter.toJson(writer, value.displayEndAt)
        writer.name("display_calendar_icon"); booleanAdapter.toJson(writer, value.displayCalendarIcon)
        writer.name("cta_type"); ctaTypeAdapter.toJson(writer, value.ctaType)
        writer.name("cta_url"); stringAdapter.toJson(writer, value.ctaUrl)
        writer.name("cta_url_uuid"); stringAdapter.toJson(writer, value.ctaUrlUuid)
        writer.name("cta_label"); stringAdapter.toJson(writer, value.ctaLabel)
        writer.name("cta_label_uuid"); stringAdapter.toJson(writer, value.ctaLabelUuid)
        writer.name("cta_label_at_capacity"); stringAdapter.toJson(writer, value.ctaLabelAtCapacity)
        writer.name("cta_label_at_capacity_uuid"); stringAdapter.toJson(writer, value.ctaLabelAtCapacityUuid)
        writer.name("disable_cta_at_capacity"); booleanAdapter.toJson(writer, value.disableCtaAtCapacity)
        writer.name("cta_display_start_at"); stringAdapter.toJson(writer, value.ctaDisplayStartAt)
        writer.name("cta_display_end_at"); stringAdapter.toJson(writer, value.ctaDisplayEndAt)
        writer.name("claimable"); booleanAdapter.toJson(writer, value.claimable)
        writer.name("max_claims_total"); integerAdapter.toJson(writer, value.maxClaimsTotal)
        writer.name("max_claims_per_user"); integerAdapter.toJson(writer, value.maxClaimsPerUser)
        writer.name("claims_reset_interval"); stringAdapter.toJson(writer, value.claimsResetInterval)
        writer.name("rsvp_enabled"); booleanAdapter.toJson(writer, value.rsvpEnabled)
        writer.name("capacity"); integerAdapter.toJson(writer, value.capacity)
        writer.name("unpublish_at_capacity"); booleanAdapter.toJson(writer, value.unpublishAtCapacity)
        writer.name("attachable_content_uuid"); stringAdapter.toJson(writer, value.attachableContentUuid)
        writer.name("attachable_company_uuid"); stringAdapter.toJson(writer, value.attachableCompanyUuid)
        writer.name("attachable_service_uuid"); stringAdapter.toJson(writer, value.attachableServiceUuid)
        writer.name("attachable_amenity_uuid"); stringAdapter.toJson(writer, value.attachableAmenityUuid)
        writer.name("attach_secondary_content"); booleanAdapter.toJson(writer, value.attachSecondaryContent)
        writer.name("attach_community_forum"); booleanAdapter.toJson(writer, value.attachCommunityForum)
        writer.name("attach_office_capacity_manager"); booleanAdapter.toJson(writer, value.attachOfficeCapacityManager)
        writer.name("host_company_uuid"); stringAdapter.toJson(writer, value.hostCompanyUuid)
        writer.name("host_custom_text"); stringAdapter.toJson(writer, value.hostCustomText)
        writer.name("host_custom_text_uuid"); stringAdapter.toJson(writer, value.hostCustomTextUuid)
        writer.name("url"); stringAdapter.toJson(writer, value.url)
        writer.name("url_uuid"); stringAdapter.toJson(writer, value.urlUuid)
        writer.name("virtual_url"); stringAdapter.toJson(writer, value.virtualUrl)
        writer.name("virtual_text"); stringAdapter.toJson(writer, value.virtualText)
        writer.name("virtual_text_uuid"); stringAdapter.toJson(writer, value.virtualTextUuid)
        writer.name("formatted_address"); stringAdapter.toJson(writer, value.formattedAddress)
        writer.name("street_number"); stringAdapter.toJson(writer, value.streetNumber)
        writer.name("route"); stringAdapter.toJson(writer, value.route)
        writer.name("locality"); stringAdapter.toJson(writer, value.locality)
        writer.name("administrative_area_1"); stringAdapter.toJson(writer, value.administrativeArea1)
        writer.name("administrative_area_2"); stringAdapter.toJson(writer, value.administrativeArea2)
        writer.name("postal_code"); stringAdapter.toJson(writer, value.postalCode)
        writer.name("country_code"); stringAdapter.toJson(writer, value.countryCode)
        writer.name("country"); stringAdapter.toJson(writer, value.country)
        writer.name("place_id"); stringAdapter.toJson(writer, value.placeId)
        // A NaN or infinite latitude or longitude makes a non-lenient Moshi writer throw part-way
        // through the object.
        writer.name("latitude"); doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude"); doubleAdapter.toJson(writer, value.longitude)
        writer.name("directions"); stringAdapter.toJson(writer, value.directions)
        writer.name("directions_uuid"); stringAdapter.toJson(writer, value.directionsUuid)
        writer.name("virtual_directions"); stringAdapter.toJson(writer, value.virtualDirections)
        writer.name("virtual_directions_uuid"); stringAdapter.toJson(writer, value.virtualDirectionsUuid)
        writer.name("locale"); stringAdapter.toJson(writer, value.locale)
        writer.name("price"); stringAdapter.toJson(writer, value.price)
        writer.name("currency_type"); stringAdapter.toJson(writer, value.currencyType)
        writer.name("building_uuid"); stringAdapter.toJson(writer, value.buildingUuid)
        writer.name("created_at"); stringAdapter.toJson(writer, value.createdAt)
        writer.name("updated_at"); stringAdapter.toJson(writer, value.updatedAt)
        writer.name("deleted_at"); stringAdapter.toJson(writer, value.deletedAt)
        writer.name("id"); longAdapter.toJson(writer, value.id)
        writer.name("description_title_uuid"); stringAdapter.toJson(writer, value.descriptionTitleUuid)
        // The nested claims_details and navigation_command objects are written by the adapters
        // resolved at construction, so their layout comes from those adapters, not from this
        // method.
        writer.name("claims_details"); claimsDetailsAdapter.toJson(writer, value.claimsDetails)
        writer.name("host_company_name"); stringAdapter.toJson(writer, value.hostCompanyName)
        writer.name("rich_description"); stringAdapter.toJson(writer, value.richDescription)
        writer.name("navigation_command"); navigationCommandAdapter.toJson(writer, value.navigationCommand)
        writer.name("image_alt_text"); stringAdapter.toJson(writer, value.imageAltText)
        // Closes the object opened above. If any delegate adapter throws before this point, the
        // exception propagates and the object is left unclosed in the writer.
        writer.endObject()
    }
}
