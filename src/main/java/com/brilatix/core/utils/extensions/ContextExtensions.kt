/*
 * Context helpers for the status bar height, app-private bitmap files, asset text and Font Awesome
 * icons. The bitmap save and load meet in filesDir under the same filename, since openFileOutput
 * writes there. getFontsAwesomeIcon picks a typeface and a one-character glyph, and GlyphDrawable
 * sizes and centres it at draw time. Handled failures yield 0, null, a bold default font or a
 * printed stack trace.
 */
package com.brilatix.core.utils.extensions

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.IntegerRes
import java.io.File
import java.io.IOException

/**
 * createFromAsset throws a RuntimeException when this asset is missing, which selects the bold
 * default font.
 */
private const val FONT_AWESOME_ASSET = "fonts/fontawesome.ttf"
/**
 * Intrinsic size in dp; at density 2.0 it becomes 48 px.
 */
private const val ICON_SIZE_DP = 24

fun Context.getStatusBarHeight(): Int {
    // An id of 0 means the platform has no such dimension, and the height is then 0.
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

fun Resources.getLong(@IntegerRes id: Int): Long = getInteger(id).toLong()

fun Context.saveBitmapToInternalStorage(bitmap: Bitmap, filename: String) {
    try {
        // PNG is lossless, so quality 100 is ignored; use closes the stream even if compress
        // throws.
        openFileOutput(filename, Context.MODE_PRIVATE).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    } catch (e: IOException) {
        e.printStackTrace()
    }
}

fun Context.getBitmapFromInternalStorage(filename: String): Bitmap? {
    val file = File(filesDir, filename)
    // decodeFile also returns null for a file it cannot decode.
    return if (file.exists()) BitmapFactory.decodeFile(file.absolutePath) else null
}

fun Context.loadStringFromAssets(fileName: String): String? = try {
    // A missing asset throws an IOException, which becomes null.
    assets.open(fileName).bufferedReader().use { it.readText() }
} catch (e: IOException) {
    null
}

/**
 * A drawable of the Font Awesome glyph [icon] in [color]. [icon] is the glyph itself (or its
 * hex code point, e.g. "f1ad"); the font comes from assets when bundled, else the default font.
 */
fun Context.getFontsAwesomeIcon(icon: String, @ColorInt color: Int): Drawable {
    val typeface = try {
        Typeface.createFromAsset(assets, FONT_AWESOME_ASSET)
    } catch (e: RuntimeException) {
        Typeface.DEFAULT_BOLD
    }
    // A hex code point of at least four characters becomes that character, so "f1ad" gives U+F1AD.
    // Anything else gives its first character uppercased: "ab" parses but is too short and gives
    // "A", and "home" gives "H". The length test counts the original string, backslash included.
    val glyph = icon.removePrefix("\\").toIntOrNull(16)?.takeIf { icon.length >= 4 }
        ?.let { String(Character.toChars(it)) }
        ?: icon.take(1).uppercase()
    val size = (ICON_SIZE_DP * resources.displayMetrics.density).toInt()
    return GlyphDrawable(glyph, typeface, color, size)
}

/**
 * Draws one string centred in its bounds; size only sets the intrinsic width and height.
 */
private class GlyphDrawable(
    private val glyph: String,
    typeface: Typeface,
    @ColorInt color: Int,
    private val size: Int
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.typeface = typeface
        this.color = color
        textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        val area = bounds
        // Text size follows the bounds at draw time: 48 by 40 bounds give 32 px.
        paint.textSize = minOf(area.width(), area.height()) * 0.8f
        // ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline down until the glyph is centred vertically.
        val baseline = area.exactCenterY() - (paint.descent() + paint.ascent()) / 2
        canvas.drawText(glyph, area.exactCenterX(), baseline, paint)
    }

    override fun getIntrinsicWidth() = size

    override fun getIntrinsicHeight() = size

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Translucent because only the antialiased glyph pixels are drawn.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
