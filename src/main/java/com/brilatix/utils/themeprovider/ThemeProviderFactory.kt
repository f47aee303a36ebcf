package com.brilatix.utils.themeprovider

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.Space
import androidx.core.content.ContextCompat
import com.brilatix.R
import com.brilatix.core.utils.extensions.loadImage
import com.brilatix.core.utils.extensions.loadUrl
import com.brilatix.entities.theme.ThemeEntity
import com.brilatix.entities.theme.UtilityButtonShapeEntity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Turns a building's [theme] into what the screens draw: header background, logos, utility button
 * backgrounds and the icon colours of the expanded and collapsed toolbar. Without a theme the
 * app's default colours are used.
 */
class ThemeProviderFactory(private val context: Context, private val theme: ThemeEntity?) {

    private val defaultTextColor get() = ContextCompat.getColor(context, R.color.default_text)

    private val primaryColor get() = parseColor(theme?.primaryColor) ?: ContextCompat.getColor(context, R.color.primary)

    private val hasHeaderImage get() = !headerImageUrl.isNullOrEmpty()

    private val headerImageUrl get() = theme?.homeHeaderImageUrl?.takeIf { it.isNotEmpty() } ?: theme?.headerImageUrl

    private val logoUrl get() = theme?.buildingLogoUrl?.takeIf { it.isNotEmpty() } ?: theme?.headerImageUrlWhite

    /** Icon colours over the header image (expanded) and on the plain toolbar (collapsed). */
    fun getCollapsedColorsForIcons(): Pair<Int, Int> =
        (if (hasHeaderImage) Color.WHITE else defaultTextColor) to defaultTextColor

    /** Logo tints for expanded and collapsed toolbar; nulls keep the logo's own colours. */
    fun getCollapsedColorsForLogo(): Pair<Int?, Int?> =
        if (theme?.displayLogoForTitle == true && hasHeaderImage) Color.WHITE to primaryColor else null to null

    /** The status bar style changes on collapse only when the header shows an image. */
    fun isNeedChangeToolbar(): Boolean = hasHeaderImage

    fun setHeaderBackground(imageView: ImageView) {
        val url = headerImageUrl
        if (url.isNullOrEmpty()) {
            imageView.setImageDrawable(getGradient(GradientDrawable.RECTANGLE, 0f).apply { setSize(1, 1) })
        } else {
            imageView.loadImage(url)
        }
    }

    fun setPortfolioLogoDrawable(imageView: ImageView) {
        val url = theme?.portfolioLogoUrl
        val isShown = theme?.displayPortfolioLogo == true && !url.isNullOrEmpty()
        imageView.visibility = if (isShown) View.VISIBLE else View.GONE
        if (isShown) imageView.loadImage(url)
    }

    /** Loads the building logo; without one the logo and its collapsed target are hidden. */
    fun setLogoDrawable(imageView: ImageView, collapsedTarget: Space) {
        val url = logoUrl
        val visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
        imageView.visibility = visibility
        collapsedTarget.visibility = visibility
        if (!url.isNullOrEmpty()) imageView.loadUrl(url, null, R.drawable.loading_image_progress_medium) {}
    }

    /** Utility button background in the theme's button shape and gradient. */
    fun getUtilityBackgroundDrawable(): Drawable = when (theme?.utilityButtonShape) {
        UtilityButtonShapeEntity.Circle -> getGradient(GradientDrawable.OVAL, 0f)
        UtilityButtonShapeEntity.Grid -> getGradient(GradientDrawable.RECTANGLE, 0f)
        else -> getGradient(GradientDrawable.RECTANGLE, context.resources.getDimension(R.dimen.default_corners_radius))
    }

    /** Gecina buildings draw utility buttons as white tiles outlined in the primary colour. */
    fun getUtilityBackgroundDrawableGecina(): Drawable = GradientDrawable().apply {
        cornerRadius = context.resources.getDimension(R.dimen.default_corners_radius)
        setColor(Color.WHITE)
        setStroke(context.resources.getDimensionPixelSize(R.dimen.utils_utility_stroke_width), primaryColor)
    }

    fun getUtilityIconColor(): Int = parseColor(theme?.iconColor) ?: Color.WHITE

    /** Loads the building logo as a bitmap; nothing is delivered when the theme has no logo. */
    fun getLogoBitmap(onLoaded: (Bitmap) -> Unit) {
        val url = logoUrl?.takeIf { it.isNotEmpty() } ?: return
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = onLoaded(resource)

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    private fun getGradient(shape: Int, radius: Float): GradientDrawable {
        val start = parseColor(theme?.buttonGradient1) ?: parseColor(theme?.gradient1) ?: primaryColor
        val end = parseColor(theme?.buttonGradient2) ?: parseColor(theme?.gradient2) ?: start
        return GradientDrawable(GradientDrawable.Orientation.TL_BR, intArrayOf(start, end)).apply {
            this.shape = shape
            cornerRadius = radius
        }
    }

    private fun parseColor(value: String?): Int? = value?.takeIf { it.isNotBlank() }?.let {
        try {
            Color.parseColor(if (it.startsWith("#")) it else "#$it")
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
