/*
 * Converts AddonGroup to and from JSON for Moshi. fromJson walks the object's keys, passes each
 * known one to a nested adapter built once in the constructor, and records in a bitmask which
 * properties appeared. When all ten appeared it calls the primary constructor directly; otherwise
 * it calls Kotlin's synthetic defaults constructor, found by reflection and cached, so absent
 * properties get their declared defaults. toJson writes all ten keys back in a fixed order.
 */
package com.brilatix.orderahead.data.entities.menuitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import status.AddonStatus
import java.lang.reflect.Constructor

class AddonGroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddonGroup>() {
    /**
     * The order of these keys fixes the indexes selectName returns in fromJson, so the when
     * branches and mask bits must follow it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "display_order",
            "display_info", "status", "min_selections", "max_selections", "required", "order_types",
            "addons", "addon_groups")

    private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "id")

    /**
     * Shared by displayOrder, orderTypes and addonGroups, all typed Any?.
     */
    private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
            "displayOrder")

    private val displayInfoAdapter: JsonAdapter<DisplayInfo?> =
            moshi.adapter(DisplayInfo::class.java, emptySet(), "displayInfo")

    private val statusAdapter: JsonAdapter<AddonStatus?> = moshi.adapter(AddonStatus::class.java,
            emptySet(), "status")

    /**
     * Shared by minSelections and maxSelections.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "minSelections")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "required")

    private val addonListAdapter: JsonAdapter<List<Addon>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Addon::class.java), emptySet(),
            "addons")

    @Volatile
    private var constructorRef: Constructor<AddonGroup>? = null

    override fun fromJson(reader: JsonReader): AddonGroup {
        reader.beginObject()
        // Starts with every bit set; each key read clears its bit (id is bit 0 through addonGroups
        // at bit 9), so a bit still set means that property was absent and needs its default. A
        // JSON null value still clears the bit.
        var _mask = -1
        var id: Long? = null
        var displayOrder: Any? = null
        var displayInfo: DisplayInfo? = null
        var status: AddonStatus? = null
        var minSelections: Int? = null
        var maxSelections: Int? = null
        var required: Boolean? = null
        var orderTypes: Any? = null
        var addons: List<Addon>? = null
        var addonGroups: Any? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped: the name and its whole value are skipped so
                    // reading resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader)
                    _mask = _mask and 1.inv()
                }
                1 -> {
                    displayOrder = anyAdapter.fromJson(reader)
                    _mask = _mask and 2.inv()
                }
                2 -> {
                    displayInfo = displayInfoAdapter.fromJson(reader)
                    _mask = _mask and 4.inv()
                }
                3 -> {
                    status = statusAdapter.fromJson(reader)
                    _mask = _mask and 8.inv()
                }
                4 -> {
                    minSelections = integerAdapter.fromJson(reader)
                    _mask = _mask and 0x10.inv()
                }
                5 -> {
                    maxSelections = integerAdapter.fromJson(reader)
                    _mask = _mask and 0x20.inv()
                }
                6 -> {
                    required = booleanAdapter.fromJson(reader)
                    _mask = _mask and 0x40.inv()
                }
                7 -> {
                    orderTypes = anyAdapter.fromJson(reader)
                    _mask = _mask and 0x80.inv()
                }
                8 -> {
                    addons = addonListAdapter.fromJson(reader)
                    _mask = _mask and 0x100.inv()
                }
                9 -> {
                    addonGroups = anyAdapter.fromJson(reader)
                    _mask = _mask and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // All ten properties were read, so no defaults are needed
        if (_mask == -1024) {
            // -1024 is -1 with the low ten bits cleared; a repeated key only clears its bit again,
            // and the last value read is kept.
            return AddonGroup(
                id = id,
                displayOrder = displayOrder,
                displayInfo = displayInfo,
                status = status,
                minSelections = minSelections,
                maxSelections = maxSelections,
                required = required,
                orderTypes = orderTypes,
                addons = addons,
                addonGroups = addonGroups
            )
        } else {
            // Example: JSON with only id and addons clears bits 0 and 8, leaving the other eight
            // low bits set, so the synthetic constructor gives those eight properties their null
            // defaults. Its parameters are the ten property types in order, the Int mask, then the
            // marker type.
            val localConstructor: Constructor<AddonGroup> = this.constructorRef ?:
                    AddonGroup::class.java.getDeclaredConstructor(
                    Long::class.javaObjectType,
                    Any::class.java,
                    DisplayInfo::class.java,
                    AddonStatus::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Any::class.java,
                    List::class.java,
                    Any::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, which only tells this constructor's
            // signature apart from the primary one.
            return localConstructor.newInstance(
                id,
                displayOrder,
                displayInfo,
                status,
                minSelections,
                maxSelections,
                required,
                orderTypes,
                addons,
                addonGroups,
                _mask,
                null
            )
        }
    }

    /**
     * Writes all ten keys in class order, each value through the same nested adapter fromJson
     * uses, so null properties are handed to those adapters rather than skipped here.
     */
    override fun toJson(writer: JsonWriter, value: AddonGroup?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("display_order")
        anyAdapter.toJson(writer, value.displayOrder)
        writer.name("display_info")
        displayInfoAdapter.toJson(writer, value.displayInfo)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("min_selections")
        integerAdapter.toJson(writer, value.minSelections)
        writer.name("max_selections")
        integerAdapter.toJson(writer, value.maxSelections)
        writer.name("required")
        booleanAdapter.toJson(writer, value.required)
        writer.name("order_types")
        anyAdapter.toJson(writer, value.orderTypes)
        writer.name("addons")
        addonListAdapter.toJson(writer, value.addons)
        writer.name("addon_groups")
        anyAdapter.toJson(writer, value.addonGroups)
        writer.endObject()
    }

    /**
     * Capacity 32 is exactly the length of GeneratedJsonAdapter(AddonGroup): 21 + 10 + 1
     * characters.
     */
    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("AddonGroup").append(')') }
}
