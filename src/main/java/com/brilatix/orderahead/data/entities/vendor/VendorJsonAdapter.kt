/*
 * Converts Vendor objects to and from a flat JSON object with snake_case keys, one key per
 * constructor property. Reading walks the object once and matches each key against a fixed name
 * table by index. It stores the value in a local and clears that index's bit in an Int mask,
 * skipping unknown keys. When every key was seen it calls the Vendor constructor directly;
 * otherwise it calls a defaults constructor found by reflection, passing the mask so absent
 * properties take their declared defaults, and caches that constructor in a volatile field.
 * Writing emits every property in the same fixed order through the same shared per-type adapters.
 */
package com.brilatix.orderahead.data.entities.vendor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * Takes a Moshi instance only to look up the delegate adapters once, at construction. One adapter
 * instance then serves any number of reads and writes, and the only thing that changes afterwards
 * is the cached defaults constructor.
 */
public class VendorJsonAdapter(moshi: Moshi) : JsonAdapter<Vendor>() {
    /**
     * Key table for selectName. A key's position here is both the when branch that stores it and
     * the mask bit it clears, so reordering, inserting or removing a name must be matched in
     * fromJson. toJson writes the same names in the same order. There are exactly 32 names, one
     * per bit of the Int mask, so the mask has no room for another property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("menu_ids",
            "company_id", "company_uuid", "address", "directions", "tagline", "hero_image_url",
            "logo_url", "external_id", "convenience_fee_percent", "display_info", "phone", "timezone",
            "is_open", "latitude", "longitude", "accepted_order_types", "currency", "delivery_fee",
            "service_fee_flat", "service_fee_percent", "delivery_radius", "minimum_delivery_amount",
            "tax_rate", "tipping_enabled", "pickup_availability_interval", "delivery_wait_time",
            "pickup_wait_time", "pickup_enabled", "delivery_enabled", "ui_enablements",
            "hours_of_operation")

    /**
     * Shared by menuIds and acceptedOrderTypes, the two List<String> properties; the name argument
     * only names the first property that uses it.
     */
    private val menuIdsAdapter: JsonAdapter<List<String>?> = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "menuIds")

    /**
     * Shared by every Int? property: companyId, deliveryFee, serviceFeeFlat,
     * minimumDeliveryAmount, pickupAvailabilityInterval, deliveryWaitTime and pickupWaitTime. The
     * boxed javaObjectType lets it carry null.
     */
    private val companyIdAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "companyId")

    /**
     * Shared by every String? property, not just companyUuid. That includes convenienceFeePercent,
     * serviceFeePercent, deliveryRadius and taxRate, which are therefore read and written as JSON
     * strings, not numbers.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "companyUuid")

    private val displayInfoAdapter: JsonAdapter<DisplayInfo?> =
            moshi.adapter<DisplayInfo?>(DisplayInfo::class.java, emptySet(), "displayInfo")

    /**
     * Shared by all four Boolean? properties: isOpen, tippingEnabled, pickupEnabled and
     * deliveryEnabled.
     */
    private val isOpenAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "isOpen")

    /**
     * Also used for longitude, the other Double? property.
     */
    private val latitudeAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
            emptySet(), "latitude")

    private val uiEnablementsAdapter: JsonAdapter<UiEnablements?> =
            moshi.adapter<UiEnablements?>(UiEnablements::class.java, emptySet(), "uiEnablements")

    private val hoursOfOperationAdapter: JsonAdapter<List<HoursOfOperation>?> =
            moshi.adapter<List<HoursOfOperation>?>(Types.newParameterizedType(List::class.java,
            HoursOfOperation::class.java), emptySet(), "hoursOfOperation")

    /**
     * Defaults constructor, found on the first read that lacks a key. It is volatile so a value
     * stored by one thread is seen by others. Two threads racing on that first read may both look
     * it up, and either stored result behaves the same.
     */
    @Volatile
    private var constructorRef: Constructor<Vendor>? = null

    /**
     * Requires the reader to sit at a JSON object and consumes it through its closing brace. Each
     * matched value is parsed by its delegate adapter, so a value of the wrong JSON type fails
     * there. A key repeated in the input keeps its last value, since its bit is already cleared.
     */
    public override fun fromJson(reader: JsonReader): Vendor {
        var menuIds: List<String>? = null
        // Each set bit marks a property absent from the JSON, whose default value is then used.
        var mask0 = -1
        var companyId: Int? = null
        var companyUuid: String? = null
        var address: String? = null
        var directions: String? = null
        var tagline: String? = null
        var heroImageUrl: String? = null
        var logoUrl: String? = null
        var externalId: String? = null
        var convenienceFeePercent: String? = null
        var displayInfo: DisplayInfo? = null
        var phone: String? = null
        var timezone: String? = null
        var isOpen: Boolean? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var acceptedOrderTypes: List<String>? = null
        var currency: String? = null
        var deliveryFee: Int? = null
        var serviceFeeFlat: Int? = null
        var serviceFeePercent: String? = null
        var deliveryRadius: String? = null
        var minimumDeliveryAmount: Int? = null
        var taxRate: String? = null
        var tippingEnabled: Boolean? = null
        var pickupAvailabilityInterval: Int? = null
        var deliveryWaitTime: Int? = null
        var pickupWaitTime: Int? = null
        var pickupEnabled: Boolean? = null
        var deliveryEnabled: Boolean? = null
        var uiEnablements: UiEnablements? = null
        var hoursOfOperation: List<HoursOfOperation>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 without consuming the name,
            // which is why the -1 branch calls skipName before skipValue.
            when (reader.selectName(options)) {
                0 -> {
                    menuIds = menuIdsAdapter.fromJson(reader)
                    // Clearing happens even when the value is JSON null, so a present null is
                    // passed on instead of the default. Example: an object holding only menu_ids
                    // and company_id leaves mask0 = -1 and ~1 and ~2 = -4, with bits 2 to 31 still
                    // set, so the other 30 properties take their defaults.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    companyId = companyIdAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    companyUuid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    address = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    directions = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    tagline = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    heroImageUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    logoUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    externalId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    convenienceFeePercent = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    displayInfo = displayInfoAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    phone = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    timezone = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    isOpen = isOpenAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    latitude = latitudeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    longitude = latitudeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    // acceptedOrderTypes reuses the List<String> adapter, so its elements must be
                    // JSON strings like menu_ids.
                    acceptedOrderTypes = menuIdsAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    currency = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    deliveryFee = companyIdAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    serviceFeeFlat = companyIdAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    serviceFeePercent = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                21 -> {
                    deliveryRadius = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
                22 -> {
                    minimumDeliveryAmount = companyIdAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }
                23 -> {
                    taxRate = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 23).inv()
                }
                24 -> {
                    tippingEnabled = isOpenAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 24).inv()
                }
                25 -> {
                    pickupAvailabilityInterval = companyIdAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 25).inv()
                }
                26 -> {
                    deliveryWaitTime = companyIdAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 26).inv()
                }
                27 -> {
                    pickupWaitTime = companyIdAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 27).inv()
                }
                28 -> {
                    pickupEnabled = isOpenAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 28).inv()
                }
                29 -> {
                    deliveryEnabled = isOpenAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 29).inv()
                }
                30 -> {
                    uiEnablements = uiEnablementsAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 30).inv()
                }
                31 -> {
                    hoursOfOperation = hoursOfOperationAdapter.fromJson(reader)
                    // 1 shl 31 is Int.MIN_VALUE, so this clears the sign bit; once all 32 keys
                    // have been seen, mask0 is 0.
                    mask0 = mask0 and (1 shl 31).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the whole value, including any nested object or array, so the loop
                    // resumes at the next key. If the reader has failOnUnknown set, skipName
                    // throws instead.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader just after this object for whatever
        // encloses it.
        reader.endObject()
        // Zero means all 32 keys were present, so the plain constructor suffices and no reflection
        // is needed; any remaining set bit routes to the defaults constructor.
        if (mask0 == 0) {
            // Named arguments keep this call correct even if the order of the locals differs from
            // the constructor's. This branch depends on Vendor's parameter names, while the else
            // branch depends on their order and types.
            return Vendor(
                    menuIds = menuIds,
                    companyId = companyId,
                    companyUuid = companyUuid,
                    address = address,
                    directions = directions,
                    tagline = tagline,
                    heroImageUrl = heroImageUrl,
                    logoUrl = logoUrl,
                    externalId = externalId,
                    convenienceFeePercent = convenienceFeePercent,
                    displayInfo = displayInfo,
                    phone = phone,
                    timezone = timezone,
                    isOpen = isOpen,
                    latitude = latitude,
                    longitude = longitude,
                    acceptedOrderTypes = acceptedOrderTypes,
                    currency = currency,
                    deliveryFee = deliveryFee,
                    serviceFeeFlat = serviceFeeFlat,
                    serviceFeePercent = serviceFeePercent,
                    deliveryRadius = deliveryRadius,
                    minimumDeliveryAmount = minimumDeliveryAmount,
                    taxRate = taxRate,
                    tippingEnabled = tippingEnabled,
                    pickupAvailabilityInterval = pickupAvailabilityInterval,
                    deliveryWaitTime = deliveryWaitTime,
                    pickupWaitTime = pickupWaitTime,
                    pickupEnabled = pickupEnabled,
                    deliveryEnabled = deliveryEnabled,
                    uiEnablements = uiEnablements,
                    hoursOfOperation = hoursOfOperation
            )
        } else {
            // Some properties were absent: use the synthetic defaults constructor.
            val localConstructor: Constructor<Vendor> = this.constructorRef
                    ?: Vendor::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, DisplayInfo::class.java, String::class.java, String::class.java,
                    Boolean::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, List::class.java, String::class.java,
                    Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                    String::class.java, Int::class.javaObjectType, String::class.java,
                    Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, UiEnablements::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Caches the constructor for later partial reads. The lookup lists the 32
                    // property types in declaration order, with both lists erased to List, then
                    // the primitive Int mask and the DefaultConstructorMarker. If Vendor's
                    // properties change in order, count or type, getDeclaredConstructor throws
                    // NoSuchMethodException.
                    this.constructorRef = it }
            // Locals for absent properties still hold null; those arguments are ignored because
            // their set mask bits tell the constructor to use the defaults. The trailing null
            // fills the marker slot.
            return localConstructor.newInstance(
                    menuIds,
                    companyId,
                    companyUuid,
                    address,
                    directions,
                    tagline,
                    heroImageUrl,
                    logoUrl,
                    externalId,
                    convenienceFeePercent,
                    displayInfo,
                    phone,
                    timezone,
                    isOpen,
                    latitude,
                    longitude,
                    acceptedOrderTypes,
                    currency,
                    deliveryFee,
                    serviceFeeFlat,
                    serviceFeePercent,
                    deliveryRadius,
                    minimumDeliveryAmount,
                    taxRate,
                    tippingEnabled,
                    pickupAvailabilityInterval,
                    deliveryWaitTime,
                    pickupWaitTime,
                    pickupEnabled,
                    deliveryEnabled,
                    uiEnablements,
                    hoursOfOperation,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes one JSON object with all 32 keys in the options order. A null Vendor is rejected up
     * front, so callers needing JSON null must wrap the adapter with nullSafe(). Null property
     * values go to the delegate adapters, and whether they appear as null or are dropped follows
     * the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value: Vendor?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("menu_ids")
        menuIdsAdapter.toJson(writer, value.menuIds)
        writer.name("company_id")
        companyIdAdapter.toJson(writer, value.companyId)
        writer.name("company_uuid")
        stringAdapter.toJson(writer, value.companyUuid)
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("directions")
        stringAdapter.toJson(writer, value.directions)
        writer.name("tagline")
        stringAdapter.toJson(writer, value.tagline)
        writer.name("hero_image_url")
        stringAdapter.toJson(writer, value.heroImageUrl)
        writer.name("logo_url")
        stringAdapter.toJson(writer, value.logoUrl)
        writer.name("external_id")
        stringAdapter.toJson(writer, value.externalId)
        writer.name("convenience_fee_percent")
        stringAdapter.toJson(writer, value.convenienceFeePercent)
        writer.name("display_info")
        displayInfoAdapter.toJson(writer, value.displayInfo)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("timezone")
        stringAdapter.toJson(writer, value.timezone)
        writer.name("is_open")
        isOpenAdapter.toJson(writer, value.isOpen)
        writer.name("latitude")
        latitudeAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        latitudeAdapter.toJson(writer, value.longitude)
        writer.name("accepted_order_types")
        menuIdsAdapter.toJson(writer, value.acceptedOrderTypes)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("delivery_fee")
        companyIdAdapter.toJson(writer, value.deliveryFee)
        writer.name("service_fee_flat")
        companyIdAdapter.toJson(writer, value.serviceFeeFlat)
        writer.name("service_fee_percent")
        stringAdapter.toJson(writer, value.serviceFeePercent)
        writer.name("delivery_radius")
        stringAdapter.toJson(writer, value.deliveryRadius)
        writer.name("minimum_delivery_amount")
        companyIdAdapter.toJson(writer, value.minimumDeliveryAmount)
        writer.name("tax_rate")
        stringAdapter.toJson(writer, value.taxRate)
        writer.name("tipping_enabled")
        isOpenAdapter.toJson(writer, value.tippingEnabled)
        writer.name("pickup_availability_interval")
        companyIdAdapter.toJson(writer, value.pickupAvailabilityInterval)
        writer.name("delivery_wait_time")
        companyIdAdapter.toJson(writer, value.deliveryWaitTime)
        writer.name("pickup_wait_time")
        companyIdAdapter.toJson(writer, value.pickupWaitTime)
        writer.name("pickup_enabled")
        isOpenAdapter.toJson(writer, value.pickupEnabled)
        writer.name("delivery_enabled")
        isOpenAdapter.toJson(writer, value.deliveryEnabled)
        writer.name("ui_enablements")
        uiEnablementsAdapter.toJson(writer, value.uiEnablements)
        writer.name("hours_of_operation")
        hoursOfOperationAdapter.toJson(writer, value.hoursOfOperation)
        writer.endObject()
    }

    /**
     * The capacity 28 equals the length of the 28-character result, so the builder never grows.
     */
    public override fun toString(): String = buildString(28) {
            append("GeneratedJsonAdapter(").append("Vendor").append(')') }
}
