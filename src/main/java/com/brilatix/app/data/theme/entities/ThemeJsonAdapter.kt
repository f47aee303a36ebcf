/*
 * Converts between the JSON form of a theme and Theme objects using Moshi's streaming reader and
 * writer. fromJson matches each key against a fixed list of names by position and reads its value
 * with one of five delegate adapters. It also records in a bitmask which of the keys from name to
 * header_title appeared. It then calls the Theme constructor directly, or calls a cached
 * reflective constructor that takes the bitmask. toJson writes every property back under the same
 * key names in the same order, so the key list, the when indices, the constructor parameter order
 * and the write order must all be kept in step.
 */
package com.brilatix.app.data.theme.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import shape.UtilityButtonShape

/**
 * A JsonAdapter for Theme; the Moshi instance is used only while the adapter is built, to look up
 * the delegate adapters held below.
 */
class ThemeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Theme>() {
    /**
     * Key names in the order fromJson expects. selectName returns a key's position in this list,
     * and each branch of the when in fromJson is numbered by that position. A new key must
     * therefore be appended at the end and given the next index; reordering the list would send
     * every later key to the wrong branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "uuid",
        "name",
        "description",
        "header_image_url",
        "header_image_url_white",
        "portfolio_logo_url",
        "building_logo_url",
        "loading_image_url",
        "primary_color",
        "secondary_color",
        "accent_color",
        "gradient_1",
        "gradient_2",
        "display_building_image",
        "display_logo_for_title",
        "display_portfolio_logo",
        "icon_color",
        "utility_buttons_location",
        "template_name",
        "home_header_image_url",
        "header_title",
        "header_title_position",
        "app_icon_android",
        "app_icon_ios",
        "created_at",
        "updated_at",
        "deleted_at",
        "primary_font_color",
        "primary_font_weight",
        "secondary_font_color",
        "secondary_font_weight",
        "buildingUuid",
        "font",
        "header_logo_image_alt_text",
        "header_title_image_alt_text",
        "header_background_image_alt_text",
        "button_gradient_1",
        "button_gradient_2",
        "button_shape",
        )

    /**
     * Reads and writes the id value, which maps to the non-null themeId, so fromJson turns a JSON
     * null here into an error instead of storing it.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "themeId"
    )

    /**
     * Shared by every string-valued key for both reading and writing; its declared type is
     * nullable, so each string property may come out as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "uuid"
    )

    /**
     * Uses the boxed Boolean type so the three display flags can hold null, not just true or
     * false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "displayBuildingImage"
    )

    /**
     * Delegate for the nested object stored under the key font.
     */
    private val fontsHolderAdapter: JsonAdapter<FontsHolder?> = moshi.adapter(
        FontsHolder::class.java,
        emptySet(),
        "fontHolder"
    )

    /**
     * Delegate for button_shape; whichever adapter Moshi supplies for UtilityButtonShape decides
     * how that value is read and written.
     */
    private val utilityButtonShapeAdapter: JsonAdapter<UtilityButtonShape?> = moshi.adapter(
        UtilityButtonShape::class.java,
        emptySet(),
        "utilityButtonShape"
    )

    @Volatile
    private var constructorRef: Constructor<Theme>? = null

    /**
     * Reads one JSON object into a Theme. Keys may come in any order and unknown keys are skipped.
     * A missing or null id throws; every other property stays null when its key is absent. A key
     * that appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Theme? {
        // One local per constructor parameter, all starting as null so that an absent key leaves
        // its value unset.
        var themeId: Long? = null
        var uuid: String? = null
        var name: String? = null
        var description: String? = null
        var headerImageUrl: String? = null
        var headerImageUrlWhite: String? = null
        var portfolioLogoUrl: String? = null
        var buildingLogoUrl: String? = null
        var loadingImageUrl: String? = null
        var primaryColor: String? = null
        var secondaryColor: String? = null
        var accentColor: String? = null
        var gradient1: String? = null
        var gradient2: String? = null
        var displayBuildingImage: Boolean? = null
        var displayLogoForTitle: Boolean? = null
        var displayPortfolioLogo: Boolean? = null
        var iconColor: String? = null
        var utilityButtonsLocation: String? = null
        var templateName: String? = null
        var homeHeaderImageUrl: String? = null
        var headerTitle: String? = null
        var headerTitlePosition: String? = null
        var appIconAndroid: String? = null
        var appIconIos: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var deletedAt: String? = null
        var primaryFontColor: String? = null
        var primaryFontWeight: String? = null
        var secondaryFontColor: String? = null
        var secondaryFontWeight: String? = null
        var buildingUuid: String? = null
        var font: FontsHolder? = null
        var headerLogoImageAltText: String? = null
        var headerTitleImageAltText: String? = null
        var headerBackgroundImageAltText: String? = null
        var buttonGradient1: String? = null
        var buttonGradient2: String? = null
        var buttonShape: UtilityButtonShape? = null
        // Each cleared bit marks a defaulted constructor parameter that was present in the JSON
        var mask0 = -1
        // beginObject and the endObject after the loop must stay paired around the loop, so the
        // reader ends up past this object's closing brace.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not in the
            // list.
            when (reader.selectName(options)) {
                // Unlike the other keys, a JSON null here is an error; Util.unexpectedNull builds
                // an exception that names both the property themeId and the JSON key id.
                0 -> themeId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("themeId", "id", reader)
                // uuid clears no mask bit. Bits 0 and 1 (themeId and uuid) are never tracked, and
                // the check after the loop expects both of them to stay set.
                1 -> uuid = nullableStringAdapter.fromJson(reader)
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // Each branch from name (index 2) to header_title (index 21) clears the bit
                    // whose number equals its index. 0xFFFFFFFB is all ones except bit 2, so JSON
                    // holding only id and name leaves mask0 at 0xFFFFFFFB.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    headerImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    headerImageUrlWhite = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    portfolioLogoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    buildingLogoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    loadingImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    primaryColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }

                10 -> {
                    secondaryColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }

                11 -> {
                    accentColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }

                12 -> {
                    gradient1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }

                13 -> {
                    gradient2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }

                14 -> {
                    displayBuildingImage = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }

                15 -> {
                    displayLogoForTitle = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }

                16 -> {
                    displayPortfolioLogo = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }

                17 -> {
                    iconColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFDFFFF.toInt()
                }

                18 -> {
                    utilityButtonsLocation = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFBFFFF.toInt()
                }

                19 -> {
                    templateName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFF7FFFF.toInt()
                }

                20 -> {
                    homeHeaderImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFEFFFFF.toInt()
                }

                21 -> {
                    headerTitle = nullableStringAdapter.fromJson(reader)
                    // header_title is the last key that changes mask0; its bit 21 is the highest
                    // bit cleared anywhere in the loop.
                    mask0 = mask0 and 0xFFDFFFFF.toInt()
                }

                // From header_title_position onwards, the branches only store the value and leave
                // mask0 unchanged.
                22 -> headerTitlePosition = nullableStringAdapter.fromJson(reader)

                23 -> appIconAndroid = nullableStringAdapter.fromJson(reader)

                24 -> appIconIos = nullableStringAdapter.fromJson(reader)

                25 -> createdAt = nullableStringAdapter.fromJson(reader)

                26 -> updatedAt = nullableStringAdapter.fromJson(reader)

                27 -> deletedAt = nullableStringAdapter.fromJson(reader)

                28 -> primaryFontColor = nullableStringAdapter.fromJson(reader)

                29 -> primaryFontWeight = nullableStringAdapter.fromJson(reader)

                30 -> secondaryFontColor = nullableStringAdapter.fromJson(reader)

                31 -> secondaryFontWeight = nullableStringAdapter.fromJson(reader)

                32 -> buildingUuid = nullableStringAdapter.fromJson(reader)

                // The JSON key font fills the constructor parameter fontHolder.
                33 -> font = fontsHolderAdapter.fromJson(reader)

                34 -> headerLogoImageAltText = nullableStringAdapter.fromJson(reader)

                35 -> headerTitleImageAltText  = nullableStringAdapter.fromJson(reader)

                36 -> headerBackgroundImageAltText = nullableStringAdapter.fromJson(reader)
                
                37 -> buttonGradient1 = nullableStringAdapter.fromJson(reader)

                38 -> buttonGradient2 = nullableStringAdapter.fromJson(reader)

                // The JSON key button_shape fills the constructor parameter utilityButtonShape.
                39 -> buttonShape = utilityButtonShapeAdapter.fromJson(reader)

                -1 -> {
                    // Unknown keys are consumed, name and value both, so the reader stays lined up
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so that a caller reading an enclosing array or object carries
        // on from the right token.
        reader.endObject()
        // 0xFFC00003 has bits 0, 1 and 22 to 31 set and bits 2 to 21 clear. That happens only when
        // all twenty keys from name to header_title were present, and in that case the plain
        // constructor is called. Example: JSON missing only description keeps bit 3 set, giving
        // 0xFFC0000B, so the else branch runs.
        return if (mask0 == 0xFFC00003.toInt()) {
            // Named arguments map each local onto Theme's parameter. The id check is still needed
            // here because the mask does not track id, so an absent id key leaves themeId null
            // even on this path.
            Theme(
                themeId = themeId ?: throw Util.missingProperty("themeId", "id", reader),
                uuid = uuid,
                name = name,
                description = description,
                headerImageUrl = headerImageUrl,
                headerImageUrlWhite = headerImageUrlWhite,
                portfolioLogoUrl = portfolioLogoUrl,
                buildingLogoUrl = buildingLogoUrl,
                loadingImageUrl = loadingImageUrl,
                primaryColor = primaryColor,
                secondaryColor = secondaryColor,
                accentColor = accentColor,
                gradient1 = gradient1,
                gradient2 = gradient2,
                displayBuildingImage = displayBuildingImage,
                displayLogoForTitle = displayLogoForTitle,
                displayPortfolioLogo = displayPortfolioLogo,
                iconColor = iconColor,
                utilityButtonsLocation = utilityButtonsLocation,
                templateName = templateName,
                homeHeaderImageUrl = homeHeaderImageUrl,
                headerTitle = headerTitle,
                headerTitlePosition = headerTitlePosition,
                appIconAndroid = appIconAndroid,
                appIconIos = appIconIos,
                createdAt = createdAt,
                updatedAt = updatedAt,
                deletedAt = deletedAt,
                primaryFontColor = primaryFontColor,
                primaryFontWeight = primaryFontWeight,
                secondaryFontColor = secondaryFontColor,
                secondaryFontWeight = secondaryFontWeight,
                buildingUuid = buildingUuid,
                fontHolder = font,
                headerLogoImageAltText = headerLogoImageAltText,
                headerTitleImageAltText = headerTitleImageAltText,
                headerBackgroundImageAltText = headerBackgroundImageAltText,
                buttonGradient1 = buttonGradient1,
                buttonGradient2 = buttonGradient2,
                utilityButtonShape = buttonShape
            )
        } else {
            // Looks up the constructor that takes all 40 parameters, then two Int masks, then a
            // marker type. In that form, a set mask bit tells the constructor to use the
            // parameter's declared default, if it has one, in place of the argument passed. The
            // types must match Theme's constructor exactly, with Long as the primitive long and
            // the Booleans boxed, or getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor = constructorRef ?:
                Theme::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType!!,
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
                    FontsHolder::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    UtilityButtonShape::class.java,
                    Integer.TYPE,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                // Stores the constructor after the first lookup so later calls skip the reflective
                // search.
                constructorRef = it
            }
            // Arguments follow the same order as the types listed above. mask0 fills the first Int
            // slot, -1 fills the second, and the trailing null fills the marker slot. Reflection
            // wraps any exception thrown by the constructor in an InvocationTargetException.
            localConstructor.newInstance(
                themeId ?: throw Util.missingProperty("themeId", "id", reader),
                uuid,
                name,
                description,
                headerImageUrl,
                headerImageUrlWhite,
                portfolioLogoUrl,
                buildingLogoUrl,
                loadingImageUrl,
                primaryColor,
                secondaryColor,
                accentColor,
                gradient1,
                gradient2,
                displayBuildingImage,
                displayLogoForTitle,
                displayPortfolioLogo,
                iconColor,
                utilityButtonsLocation,
                templateName,
                homeHeaderImageUrl,
                headerTitle,
                headerTitlePosition,
                appIconAndroid,
                appIconIos,
                createdAt,
                updatedAt,
                deletedAt,
                primaryFontColor,
                primaryFontWeight,
                secondaryFontColor,
                secondaryFontWeight,
                buildingUuid,
                font,
                headerLogoImageAltText,
                headerTitleImageAltText,
                headerBackgroundImageAltText,
                buttonGradient1,
                buttonGradient2,
                buttonShape,
                mask0,
                -1,
                null,
            )
        }
    }

    /**
     * Writes a Theme as one JSON object containing every key that fromJson reads, in the same
     * order, with themeId written under id.
     */
    override fun toJson(writer: JsonWriter, value: Theme?) {
        // A null Theme is rejected; callers that need to write null must use the nullSafe wrapper
        // that the message names.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.themeId)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value.uuid)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("header_image_url")
        nullableStringAdapter.toJson(writer, value.headerImageUrl)
        writer.name("header_image_url_white")
        nullableStringAdapter.toJson(writer, value.headerImageUrlWhite)
        writer.name("portfolio_logo_url")
        nullableStringAdapter.toJson(writer, value.portfolioLogoUrl)
        writer.name("building_logo_url")
        nullableStringAdapter.toJson(writer, value.buildingLogoUrl)
        writer.name("loading_image_url")
        nullableStringAdapter.toJson(writer, value.loadingImageUrl)
        writer.name("primary_color")
        nullableStringAdapter.toJson(writer, value.primaryColor)
        writer.name("secondary_color")
        nullableStringAdapter.toJson(writer, value.secondaryColor)
        writer.name("accent_color")
        nullableStringAdapter.toJson(writer, value.accentColor)
        writer.name("gradient_1")
        nullableStringAdapter.toJson(writer, value.gradient1)
        writer.name("gradient_2")
        nullableStringAdapter.toJson(writer, value.gradient2)
        writer.name("display_building_image")
        booleanAdapter.toJson(writer, value.displayBuildingImage)
        writer.name("display_logo_for_title")
        booleanAdapter.toJson(writer, value.displayLogoForTitle)
        writer.name("display_portfolio_logo")
        booleanAdapter.toJson(writer, value.displayPortfolioLogo)
        writer.name("icon_color")
        nullableStringAdapter.toJson(writer, value.iconColor)
        writer.name("utility_buttons_location")
        nullableStringAdapter.toJson(writer, value.utilityButtonsLocation)
        writer.name("template_name")
        nullableStringAdapter.toJson(writer, value.templateName)
        writer.name("home_header_image_url")
        nullableStringAdapter.toJson(writer, value.homeHeaderImageUrl)
        writer.name("header_title")
        nullableStringAdapter.toJson(writer, value.headerTitle)
        writer.name("header_title_position")
        nullableStringAdapter.toJson(writer, value.headerTitlePosition)
        writer.name("app_icon_android")
        nullableStringAdapter.toJson(writer, value.appIconAndroid)
        writer.name("app_icon_ios")
        nullableStringAdapter.toJson(writer, value.appIconIos)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value.createdAt)
        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, value.updatedAt)
        writer.name("deleted_at")
        nullableStringAdapter.toJson(writer, value.deletedAt)
        writer.name("primary_font_color")
        nullableStringAdapter.toJson(writer, value.primaryFontColor)
        writer.name("primary_font_weight")
        nullableStringAdapter.toJson(writer, value.primaryFontWeight)
        writer.name("secondary_font_color")
        nullableStringAdapter.toJson(writer, value.secondaryFontColor)
        writer.name("secondary_font_weight")
        nullableStringAdapter.toJson(writer, value.secondaryFontWeight)
        // This key is camelCase, unlike the keys around it, and matches the spelling in options,
        // so reading and writing agree.
        writer.name("buildingUuid")
        nullableStringAdapter.toJson(writer, value.buildingUuid)
        writer.name("font")
        // fontHolder is written under the key font, the name fromJson reads it from.
        fontsHolderAdapter.toJson(writer, value.fontHolder)
        writer.name("header_logo_image_alt_text")
        nullableStringAdapter.toJson(writer, value.headerLogoImageAltText)
        writer.name("header_title_image_alt_text")
        nullableStringAdapter.toJson(writer, value.headerTitleImageAltText)
        writer.name("header_background_image_alt_text")
        nullableStringAdapter.toJson(writer, value.headerBackgroundImageAltText)
        writer.name("button_gradient_1")
        nullableStringAdapter.toJson(writer, value.buttonGradient1)
        writer.name("button_gradient_2")
        nullableStringAdapter.toJson(writer, value.buttonGradient2)
        writer.name("button_shape")
        // utilityButtonShape is written as button_shape through the same delegate used when
        // reading.
        utilityButtonShapeAdapter.toJson(writer, value.utilityButtonShape)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapted type; the capacity of 27 equals the label's length,
     * so the builder never has to grow.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(Theme)")
    }
}
