/*
 * Holds a theme as received in JSON, with Moshi mapping each snake_case key to a property, and
 * turns it into a ThemeEntity. Parsing fills the properties, and toEntity then copies them into
 * the entity, rebuilding the nested font and button-shape values as their domain types.
 * Implementing Serializable lets the whole object be passed through Java serialization as one
 * value.
 */
package com.brilatix.app.data.theme.entities

import com.brilatix.entities.theme.ThemeEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import themedomain.FontEntity
import themedomain.FontsEntity
import shape.UtilityButtonShape

@JsonClass(generateAdapter = true)
data class Theme(
    @Json(name = "id")
    val themeId: Long,
    @Json(name = "uuid")
    val uuid: String?,
    @Json(name = "name")
    val name: String? = "",
    @Json(name = "description")
    val description: String? = "",
    @Json(name = "header_image_url")
    val headerImageUrl: String? = "",
    @Json(name = "header_image_url_white")
    val headerImageUrlWhite: String? = "",
    @Json(name = "portfolio_logo_url")
    val portfolioLogoUrl: String? = "",
    @Json(name = "building_logo_url")
    val buildingLogoUrl: String? = "",
    @Json(name = "loading_image_url")
    val loadingImageUrl: String? = "",
    @Json(name = "primary_color")
    val primaryColor: String? = "",
    @Json(name = "secondary_color")
    val secondaryColor: String? = "",
    @Json(name = "accent_color")
    val accentColor: String? = "",
    @Json(name = "gradient_1")
    val gradient1: String? = "",
    @Json(name = "gradient_2")
    val gradient2: String? = "",
    @Json(name = "display_building_image")
    val displayBuildingImage: Boolean? = false,
    @Json(name = "display_logo_for_title")
    val displayLogoForTitle: Boolean? = false,
    @Json(name = "display_portfolio_logo")
    val displayPortfolioLogo: Boolean? = false,
    @Json(name = "icon_color")
    val iconColor: String? = "",
    @Json(name = "utility_buttons_location")
    val utilityButtonsLocation: String? = "",
    @Json(name = "template_name")
    val templateName: String? = "",
    @Json(name = "home_header_image_url")
    val homeHeaderImageUrl: String? = "",
    @Json(name = "header_title")
    val headerTitle: String? = "",
    @Json(name = "header_title_position")
    val headerTitlePosition: String?,
    @Json(name = "app_icon_android")
    val appIconAndroid: String?,
    @Json(name = "app_icon_ios")
    val appIconIos: String?,
    @Json(name = "created_at")
    val createdAt: String?,
    @Json(name = "updated_at")
    val updatedAt: String?,
    @Json(name = "deleted_at")
    val deletedAt: String?,
    @Json(name = "primary_font_color")
    val primaryFontColor: String?,
    @Json(name = "primary_font_weight")
    val primaryFontWeight: String?,
    @Json(name = "secondary_font_color")
    val secondaryFontColor: String?,
    @Json(name = "secondary_font_weight")
    val secondaryFontWeight: String?,
    val buildingUuid: String?,
    @Json(name = "font")
    val fontHolder: FontsHolder?,
    @Json(name = "header_logo_image_alt_text")
    val headerLogoImageAltText: String?,
    @Json(name = "header_title_image_alt_text")
    val headerTitleImageAltText: String?,
    @Json(name = "header_background_image_alt_text")
    val headerBackgroundImageAltText: String?,
    @Json(name = "button_gradient_1")
    val buttonGradient1: String?,
    @Json(name = "button_gradient_2")
    val buttonGradient2: String?,
    @Json(name = "button_shape")
    val utilityButtonShape: UtilityButtonShape?
) : Serializable {
    // Copies every property into a ThemeEntity without adding checks or defaults, so null values
    // pass through unchanged.
    fun toEntity(): ThemeEntity {
        // The arguments are positional, so their order must stay in step with ThemeEntity's
        // constructor. Most neighbouring parameters are String?, so swapping two of them would
        // still compile and would silently put, for example, a colour into a URL slot.
        return ThemeEntity(
            this.themeId,
            this.uuid,
            this.name,
            this.description,
            this.headerImageUrl,
            this.headerImageUrlWhite,
            this.portfolioLogoUrl,
            this.buildingLogoUrl,
            this.loadingImageUrl,
            this.primaryColor,
            this.secondaryColor,
            this.accentColor,
            this.gradient1,
            this.gradient2,
            this.displayBuildingImage,
            this.displayLogoForTitle,
            this.displayPortfolioLogo,
            this.iconColor,
            this.utilityButtonsLocation,
            this.templateName,
            this.homeHeaderImageUrl,
            this.headerTitle,
            this.headerTitlePosition,
            this.appIconAndroid,
            this.appIconIos,
            this.createdAt,
            this.updatedAt,
            this.deletedAt,
            this.primaryFontColor,
            this.primaryFontWeight,
            this.secondaryFontColor,
            this.secondaryFontWeight,
            this.buildingUuid,
            this.fontHolder?.let {
                FontsEntity(
                    header = it.header?.let { font -> FontEntity(font.url, font.fontFamily) },
                    title = it.title?.let { font -> FontEntity(font.url, font.fontFamily) },
                    body = it.body?.let { font -> FontEntity(font.url, font.fontFamily) }
                )
            },
            this.headerLogoImageAltText,
            this.headerTitleImageAltText,
            this.headerBackgroundImageAltText,
            this.buttonGradient1,
            this.buttonGradient2,
            this.utilityButtonShape?.toDomainEntity()
        )
    }
}
