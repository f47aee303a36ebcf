package com.brilatix.utils.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import com.brilatix.R
import com.brilatix.entities.theme.ThemeEntity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads the splash images of this theme, the background (home header image) and the building
 * logo, and hands both to [onLoaded] on the main thread. An image that is missing or fails falls
 * back to a plain background or the app logo.
 */
fun ThemeEntity.loadThemeImagesForSplash(context: Context, onLoaded: (background: Bitmap, logo: Bitmap) -> Unit) {
    val appContext = context.applicationContext
    var background: Bitmap? = null
    var logo: Bitmap? = null
    val main = Handler(Looper.getMainLooper())
    fun deliver() {
        val readyBackground = background ?: return
        val readyLogo = logo ?: return
        main.post { onLoaded(readyBackground, readyLogo) }
    }
    loadBitmap(appContext, homeHeaderImageUrl?.takeIf { it.isNotEmpty() } ?: headerImageUrl, {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
    }) { background = it; deliver() }
    loadBitmap(appContext, buildingLogoUrl?.takeIf { it.isNotEmpty() } ?: portfolioLogoUrl, {
        BitmapFactory.decodeResource(appContext.resources, R.drawable.ic_app_logo)
    }) { logo = it; deliver() }
}

private fun loadBitmap(context: Context, url: String?, fallback: () -> Bitmap, onLoaded: (Bitmap) -> Unit) {
    if (url.isNullOrEmpty()) {
        onLoaded(fallback())
        return
    }
    Handler(Looper.getMainLooper()).post {
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = onLoaded(resource)

            override fun onLoadFailed(errorDrawable: Drawable?) = onLoaded(fallback())

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}
