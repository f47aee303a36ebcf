/*
 * Provides a Glide transformation that scales an image to cover its target, cropping so the lower
 * edge is kept.
 */
package imageloading

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Where a loaded image is cropped from when it does not fit its view. */
object ImageCrop {

    enum class ImageCropPosition { DEFAULT, BOTTOM }

    /** Scales the image to fill the view and keeps its bottom edge. */
    class BottomCrop : BitmapTransformation() {

        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            // An image already at the target size needs no crop, so it is returned as is.
            if (toTransform.width == outWidth && toTransform.height == outHeight) return toTransform
            // The larger ratio makes the image cover both sides: 100×200 into 100×100 gives max(1,
            // 0.5) = 1.
            val scale = maxOf(outWidth.toFloat() / toTransform.width, outHeight.toFloat() / toTransform.height)
            val dx = (outWidth - toTransform.width * scale) / 2f
            // dy lines up the bottoms: above, dy = 100 − 200 = −100 shifts the top 100 px off. dx
            // centres the image horizontally.
            val dy = outHeight - toTransform.height * scale
            // Reuses a pooled bitmap; ARGB_8888 is used for images with no config.
            val result = pool.get(outWidth, outHeight, toTransform.config ?: Bitmap.Config.ARGB_8888)
            val matrix = Matrix().apply {
                setScale(scale, scale)
                postTranslate(dx, dy)
            }
            Canvas(result).drawBitmap(toTransform, matrix, Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG))
            return result
        }

        /**
         * Glide keys its caches on equals, hashCode and the disk key. With no parameters, every
         * BottomCrop counts as the same.
         */
        override fun equals(other: Any?) = other is BottomCrop

        override fun hashCode() = ID.hashCode()

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update(ID.toByteArray())
        }

        private companion object {
            const val ID = "imageloading.ImageCrop.BottomCrop"
        }
    }
}
