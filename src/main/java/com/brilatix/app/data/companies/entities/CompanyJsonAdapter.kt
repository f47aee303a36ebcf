/*
 * Converts Company objects to and from JSON objects with Moshi, mapping snake_case keys such as
 * "address_1" and "is_vendor" onto Company's constructor parameters. fromJson reads keys in any
 * order and clears one bit of a mask for each of the 23 known keys it sees. It then calls the
 * primary constructor when every key was present, or otherwise a reflective default-argument
 * constructor that is looked up once and cached. toJson writes all 23 keys in a fixed order
 * through the same two shared value adapters.
 */
package com.brilatix.app.data.companies.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CompanyJsonAdapter(moshi: Moshi) : JsonAdapter<Company>() {
    /**
     * The position of each name here is the index selectName returns, which is also the bit number
     * cleared in mask0 and the argument position expected by the constructors. Reordering,
     * inserting or removing a name changes that mapping and the -8388608 check below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid",
            "name",
            "address_1",
            "city",
            "state",
            "zipcode",
            "latitude",
            "longitude",
            "tagline",
            "url",
            "menu_link",
            "hero_image_url",
            "logo_url",
            "description",
            "directions",
            "starting_time",
            "ending_time",
            "twitter_handle",
            "facebook_handle",
            "phone_number",
            "is_vendor",
            "is_ordering_enabled",
            "type")

    /**
     * One instance reads and writes every String property, including "type", although it is
     * labelled with the "uuid" field name.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "uuid")

    /**
     * The boxed Boolean type is used so that a JSON null or a missing flag can stay null instead
     * of needing a primitive value.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isVendor")

    @Volatile
    private var constructorRef: Constructor<Company>? = null

    /**
     * Each key's value goes into a local variable, and the mask records which keys were seen. A
     * repeated key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): Company? {
        var uuid: String? = null
        var name: String? = null
        var address1: String? = null
        var city: String? = null
        var state: String? = null
        var zipcode: String? = null
        var latitude: String? = null
        var longitude: String? = null
        var tagline: String? = null
        var url: String? = null
        var menuLink: String? = null
        var heroImageUrl: String? = null
        var logoUrl: String? = null
        var description: String? = null
        var directions: String? = null
        var startingTime: String? = null
        var endingTime: String? = null
        var twitterHandle: String? = null
        var facebookHandle: String? = null
        var phoneNumber: String? = null
        var isVendor: Boolean? = null
        var isOrderingEnabled: Boolean? = null
        var type: String? = null
        // Bit n stays set while the property with option index n has not been read
        var mask0 = -1

        // The reader throws if the next token is not an object, so a bare array or string never
        // reaches the field loop.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns an index from options for a known key, or -1 for any other name.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so it counts as present and
                    // overrides the constructor default with null. The same holds for every branch
                    // below.
                    uuid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    address1 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    city = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    state = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    zipcode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    latitude = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    longitude = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    tagline = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    url = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    menuLink = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    heroImageUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    logoUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    description = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    directions = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    startingTime = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    endingTime = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    twitterHandle = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    facebookHandle = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    phoneNumber = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    // The flags are read with the boxed-Boolean adapter, so a null here is kept as
                    // null rather than rejected.
                    isVendor = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                21 -> {
                    isOrderingEnabled = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
                22 -> {
                    type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }
                -1 -> {
                    // An unknown key is dropped together with its whole value, including nested
                    // objects, so extra fields in the payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every property was read: call the primary constructor directly
        if (mask0 == -8388608) {
            // Clearing bits 0 through 22 of -1 leaves 0xFF800000, which is -8388608. If only
            // "type" is absent, bit 22 stays set and mask0 is -4194304, so decoding takes the
            // default-argument path instead.
            return Company(
                uuid = uuid,
                name = name,
                address1 = address1,
                city = city,
                state = state,
                zipcode = zipcode,
                latitude = latitude,
                longitude = longitude,
                tagline = tagline,
                url = url,
                menuLink = menuLink,
                heroImageUrl = heroImageUrl,
                logoUrl = logoUrl,
                description = description,
                directions = directions,
                startingTime = startingTime,
                endingTime = endingTime,
                twitterHandle = twitterHandle,
                facebookHandle = facebookHandle,
                phoneNumber = phoneNumber,
                isVendor = isVendor,
                isOrderingEnabled = isOrderingEnabled,
                type = type
            )
        } else {
            // Some properties are missing: the synthetic constructor applies their default values
            val localConstructor: Constructor<Company> = this.constructorRef
                ?: Company::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 is passed as the defaults bitmask, so each parameter whose bit is still set
            // gets its declared default. The trailing null fills the marker parameter. For an
            // empty object {}, mask0 stays -1 and every parameter is defaulted.
            return localConstructor.newInstance(
                uuid,
                name,
                address1,
                city,
                state,
                zipcode,
                latitude,
                longitude,
                tagline,
                url,
                menuLink,
                heroImageUrl,
                logoUrl,
                description,
                directions,
                startingTime,
                endingTime,
                twitterHandle,
                facebookHandle,
                phoneNumber,
                isVendor,
                isOrderingEnabled,
                type,
                mask0,
                null
            )
        }
    }

    /**
     * A null Company is rejected instead of being written as JSON null. Otherwise every key is
     * written in the same order as options, whatever its value.
     */
    override fun toJson(writer: JsonWriter, value: Company?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("address_1")
        stringAdapter.toJson(writer, value.address1)

        writer.name("city")
        stringAdapter.toJson(writer, value.city)

        writer.name("state")
        stringAdapter.toJson(writer, value.state)

        writer.name("zipcode")
        stringAdapter.toJson(writer, value.zipcode)

        writer.name("latitude")
        stringAdapter.toJson(writer, value.latitude)

        writer.name("longitude")
        stringAdapter.toJson(writer, value.longitude)

        writer.name("tagline")
        stringAdapter.toJson(writer, value.tagline)

        writer.name("url")
        stringAdapter.toJson(writer, value.url)

        writer.name("menu_link")
        stringAdapter.toJson(writer, value.menuLink)

        writer.name("hero_image_url")
        stringAdapter.toJson(writer, value.heroImageUrl)

        writer.name("logo_url")
        stringAdapter.toJson(writer, value.logoUrl)

        writer.name("description")
        stringAdapter.toJson(writer, value.description)

        writer.name("directions")
        stringAdapter.toJson(writer, value.directions)

        writer.name("starting_time")
        stringAdapter.toJson(writer, value.startingTime)

        writer.name("ending_time")
        stringAdapter.toJson(writer, value.endingTime)

        writer.name("twitter_handle")
        stringAdapter.toJson(writer, value.twitterHandle)

        writer.name("facebook_handle")
        stringAdapter.toJson(writer, value.facebookHandle)

        writer.name("phone_number")
        stringAdapter.toJson(writer, value.phoneNumber)

        // The two flags go through booleanAdapter and all other properties through stringAdapter,
        // matching the adapters used when reading.
        writer.name("is_vendor")
        booleanAdapter.toJson(writer, value.isVendor)

        writer.name("is_ordering_enabled")
        booleanAdapter.toJson(writer, value.isOrderingEnabled)

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.endObject()
    }

    /**
     * Label shown when the adapter itself is printed, for example in Moshi's adapter lookup
     * messages.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Company)"
}
