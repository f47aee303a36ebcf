/*
 * Context helpers that build rounded and rippling backgrounds and check for a network with
 * internet access. getRippleDrawable is built on getCornerDrawable, so buttons get the default
 * corner radius resource.
 */
package com.brilatix.utils.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import com.brilatix.R

/** A rectangle filled with [color] whose corners have the radius [radiusRes]. */
fun Context.getCornerDrawable(@DimenRes radiusRes: Int, @ColorInt color: Int): Drawable =
    GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = resources.getDimension(radiusRes)
        setColor(color)
    }

/** A rounded button background in [color] with a light ripple on touch. */
fun Context.getRippleDrawable(@ColorInt color: Int): Drawable =
    RippleDrawable(
        ColorStateList.valueOf(Color.argb(RIPPLE_ALPHA, 255, 255, 255)),
        getCornerDrawable(R.dimen.default_corners_radius, color),
        null
    )

/**
 * Alpha out of 255, so 64 gives a white ripple at about a quarter opacity.
 */
private const val RIPPLE_ALPHA = 64

fun Context.hasConnection(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    // With no active network, activeNetwork is null, no capabilities are found and the function
    // returns false.
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}
