/*
 * Maps each text role to a Typeface from the family name stored for that role in
 * SharedPreferences. Setters store a family under the role's key. Getters read the key, resolve
 * the family through load and fall back to a platform typeface. Typefaces are cached by family
 * name, so roles that share a family share one Typeface. A role's new family takes effect on its
 * next getter call.
 */
package com.brilatix.utils.fontprovider

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.brilatix.core.services.FontsProvider
import javax.inject.Inject

/**
 * The theme's fonts by role. A family name is looked up as a font resource (lower case, "-" and
 * spaces as "_"), then as `fonts/<name>.ttf|.otf` in the assets; a role with no family, or one
 * that can't be found, gets the default system typeface of its weight.
 */
class FontsProviderImpl @Inject constructor(
    private val context: Context,
    private val sharedPreferences: SharedPreferences
) : FontsProvider {

    /**
     * Keyed by family name, not by role. A family that can't be found is stored as null, which
     * getOrPut treats as absent, so its lookup runs again on each call.
     */
    private val cache = mutableMapOf<String, Typeface?>()

    private fun load(family: String?): Typeface? {
        if (family.isNullOrBlank()) return null
        return cache.getOrPut(family) {
            // Example: "Open Sans-Bold" becomes the resource name open_sans_bold. The asset lookup
            // below uses the family unchanged, trying fonts/Open Sans-Bold.ttf and then .otf.
            val resourceName = family.lowercase().replace('-', '_').replace(' ', '_')
            val resId = context.resources.getIdentifier(resourceName, "font", context.packageName)
            // getIdentifier returns 0 when no font resource has that name. A failure while loading
            // the resource is swallowed, so the asset lookup still runs.
            val fromResource = if (resId != 0) runCatching { ResourcesCompat.getFont(context, resId) }.getOrNull() else null
            fromResource ?: FONT_EXTENSIONS.firstNotNullOfOrNull { extension ->
                runCatching { Typeface.createFromAsset(context.assets, "$FONTS_FOLDER/$family$extension") }.getOrNull()
            }
        }
    }

    private fun font(key: String, default: Typeface): Typeface = load(sharedPreferences.getString(key, null)) ?: default

    /**
     * apply writes to disk in the background, but the in-memory preferences change at once, so the
     * next getter already sees the new family.
     */
    private fun setFamily(key: String, family: String) = sharedPreferences.edit().putString(key, family).apply()

    override fun getTitleFont(): Typeface = font(TITLE, Typeface.DEFAULT_BOLD)

    override fun getHeaderFont(): Typeface = font(HEADER, Typeface.DEFAULT_BOLD)

    override fun getBodyFont(): Typeface = font(BODY, Typeface.DEFAULT)

    override fun getBodyRegularFont(): Typeface = font(BODY_REGULAR, Typeface.DEFAULT)

    override fun getBodyBoldFont(): Typeface = font(BODY_BOLD, Typeface.DEFAULT_BOLD)

    override fun getBodyLightFont(): Typeface = font(BODY_LIGHT, Typeface.create("sans-serif-light", Typeface.NORMAL))

    override fun getBodyBlackFont(): Typeface = font(BODY_BLACK, Typeface.create("sans-serif-black", Typeface.NORMAL))

    /**
     * True when at least one role has a stored family that resolves; a stored family that can't be
     * found doesn't count.
     */
    override fun isCustomFontsExist(): Boolean =
        ALL_ROLES.any { load(sharedPreferences.getString(it, null)) != null }

    override fun setTitleFontFamily(family: String) = setFamily(TITLE, family)

    override fun setHeaderFontFamily(family: String) = setFamily(HEADER, family)

    override fun setBodyFontFamily(family: String) = setFamily(BODY, family)

    override fun setBodyLightFontFamily(family: String) = setFamily(BODY_LIGHT, family)

    override fun setBodyRegularFontFamily(family: String) = setFamily(BODY_REGULAR, family)

    override fun setBodyBoldFontFamily(family: String) = setFamily(BODY_BOLD, family)

    override fun setBodyBlackFontFamily(family: String) = setFamily(BODY_BLACK, family)

    private companion object {
        const val FONTS_FOLDER = "fonts"
        val FONT_EXTENSIONS = listOf(".ttf", ".otf")
        const val TITLE = "font_family_title"
        const val HEADER = "font_family_header"
        const val BODY = "font_family_body"
        const val BODY_REGULAR = "font_family_body_regular"
        const val BODY_BOLD = "font_family_body_bold"
        const val BODY_LIGHT = "font_family_body_light"
        const val BODY_BLACK = "font_family_body_black"
        val ALL_ROLES = listOf(TITLE, HEADER, BODY, BODY_REGULAR, BODY_BOLD, BODY_LIGHT, BODY_BLACK)
    }
}
