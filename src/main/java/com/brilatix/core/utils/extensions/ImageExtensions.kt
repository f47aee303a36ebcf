package com.brilatix.core.utils.extensions

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.BitmapImageViewTarget
import imageloading.ImageCrop

/**
 * Loads [url] into this view with Glide, center-cropped; [cornerRadius] (px) rounds the corners,
 * [isCircle] crops to a circle, [cropPosition] picks the part kept, [placeholder] is shown while loading and on failure.
 */
fun ImageView.loadImage(
    url: String?,
    cornerRadius: Int = 0,
    @DrawableRes placeholder: Int = 0,
    isCircle: Boolean = false,
    cropPosition: ImageCrop.ImageCropPosition = ImageCrop.ImageCropPosition.DEFAULT
) {
    val crop = if (cropPosition == ImageCrop.ImageCropPosition.BOTTOM) ImageCrop.BottomCrop() else CenterCrop()
    var request = Glide.with(this).load(url)
    request = when {
        isCircle -> request.transform(crop, CircleCrop())
        cornerRadius > 0 -> request.transform(crop, RoundedCorners(cornerRadius))
        else -> request.transform(crop)
    }
    if (placeholder != 0) request = request.placeholder(placeholder).error(placeholder)
    request.into(this)
}

/** Loads [url] as a bitmap into this view and hands the loaded bitmap to [onBitmap]. */
fun ImageView.loadUrl(
    url: String?,
    @DrawableRes error: Int?,
    @DrawableRes placeholder: Int,
    onBitmap: (Bitmap) -> Unit
) {
    var request = Glide.with(this).asBitmap().load(url).placeholder(placeholder)
    error?.let { request = request.error(it) }
    request.into(object : BitmapImageViewTarget(this) {
        override fun setResource(resource: Bitmap?) {
            super.setResource(resource)
            resource?.let(onBitmap)
        }
    })
}
