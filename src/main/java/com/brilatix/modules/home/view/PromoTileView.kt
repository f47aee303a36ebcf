/*
 * Shows one promoted article as a card. setPromotedArticle stores the entity and listener, fills
 * the title, subtitle, image and an optional calendar badge, then sets elevation, corner radius,
 * margins and padding for either the single-module or the default look. The click handler
 * registered in init reads the stored entity and callback at tap time, so binding a new article
 * changes what a click reports without registering anything again.
 */
package com.brilatix.modules.home.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.URLUtil
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brilatix.R
import com.brilatix.entities.homecontent.CategoryInfoEntity
import databinding.PromoTileBinding
import com.brilatix.core.utils.extensions.applyTypeface
import extensions.format
import com.brilatix.core.utils.extensions.loadImage
import extensions.setClickListener
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.core.utils.extensions.parseDate
import imageloading.ImageCrop.ImageCropPosition
import java.text.SimpleDateFormat
import java.util.Locale

class PromoTileView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val binding: PromoTileBinding =
        PromoTileBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Both fields stay null until setPromotedArticle runs, so a tap before binding does nothing.
     */
    private var articleEntity: CategoryInfoEntity? = null
    private var onClickListener: ((CategoryInfoEntity) -> Unit)? = null

    init {
        isClickable = true
        // The lookup happens on every tap. A null entity, whether nothing is bound yet or a null
        // article was passed, makes the tap a no-op even when a listener is set.
        setClickListener {
            articleEntity?.let {
                onClickListener?.invoke(it)
            }
        }
    }

    fun setFont(font: Typeface) {
        binding.promoTileTitle.applyTypeface(font)
        binding.promoTileDescription.applyTypeface(font)
    }

    /**
     * When isSingleModule is true, the image is bottom-cropped, the card is raised and rounded,
     * and the title gets side margins. Otherwise the image uses the default crop and module corner
     * radius, and the card and title use default_none_margin sizes. The listener is stored even
     * when promotedArticle is null.
     */
    fun setPromotedArticle(
        promotedArticle: CategoryInfoEntity?,
        isSingleModule: Boolean,
        listener: (CategoryInfoEntity) -> Unit
    ) {
        articleEntity = promotedArticle
        promotedArticle?.let {
            it.title?.let {
                setTitle(it)
            }
            it.subTitle?.let {
                setSubTitle(it)
            }
            it.imageUrl?.let { url ->
                // Relative image paths are resolved against the image host
                loadImage(url.takeIf { URLUtil.isValidUrl(url) } ?: "https://images.example/%s".format(url), isSingleModule)
            }
            // setDate runs for every bound article, so the calendar badge is hidden whenever
            // displayCalendarIcon is not true.
            setDate(it)
            adjustSpacings(isSingleModule)
        }
        setArticleClickListener(listener)
    }

    private fun setArticleClickListener(clickListener: (CategoryInfoEntity) -> Unit) {
        onClickListener = clickListener
    }

    private fun setTitle(title: String) {
        binding.promoTileTitle.text = title
        binding.promoTileTitle.setVisible(!title.isNullOrBlank())
    }

    /**
     * Takes either a full URL or a relative path. A path is prefixed with the image host, and the
     * result must pass isValidUrl as well, otherwise the image view is hidden. The placeholder
     * shows while loading.
     */
    private fun loadImage(url: String, isSingleModule: Boolean) {
        var imageUrl: String? = url.takeIf { URLUtil.isValidUrl(url) }
            ?: "https://images.example/%s".format(url)
        // This checks the resolved value a second time. If the prefixed path is still not a valid
        // URL, imageUrl becomes null and the branch below hides the view.
        imageUrl = imageUrl?.takeIf { it.isNotEmpty() && URLUtil.isValidUrl(imageUrl) }

        imageUrl?.let { notNullUrl ->
            binding.promoTileImage.loadImage(
                url = notNullUrl,
                cornerRadius = getLoadingImageCorners(isSingleModule),
                cropPosition = getCropPosition(isSingleModule),
                placeholder = R.drawable.loading_image_progress_medium
            )
            binding.promoTileImage.setVisible(true)
        }

        if (imageUrl == null) {
            binding.promoTileImage.setVisible(false)
        }
    }

    private fun getCropPosition(isSingleModule: Boolean): ImageCropPosition {
        return if (isSingleModule) {
            ImageCropPosition.BOTTOM
        } else {
            ImageCropPosition.DEFAULT
        }
    }

    private fun getLoadingImageCorners(isSingleModule: Boolean): Int {
        return if (isSingleModule) {
            resources.getDimension(R.dimen.default_none_margin).toInt()
        } else {
            resources.getDimension(R.dimen.module_tile_image_corners_radius).toInt()
        }
    }

    private fun setSubTitle(subTitle: String) {
        binding.promoTileDescription.text = subTitle
        binding.promoTileDescription.setVisible(!subTitle.isNullOrBlank())
    }

    /**
     * startAt is tried first. displayStartAt is used only when startAt yields no date in the UTC
     * millisecond pattern.
     */
    private fun setDate(entity: CategoryInfoEntity) {
        if (entity.displayCalendarIcon == true) {
            val date =
                entity.startAt.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    ?: entity.displayStartAt.parseDate(
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                    )
            date?.let {
                binding.promoTileCalendar.setVisible(true)

                // The month abbreviation and day number follow the device's default locale.
                val monthFormat = SimpleDateFormat("MMM", Locale.getDefault())
                val dateFormat = SimpleDateFormat("dd", Locale.getDefault())
                binding.promoTileCalendarMonth.text = it.format(monthFormat)
                // The day is formatted as two digits and then converted to an index into the
                // suffixes array. For example, the 3rd gives "03", which becomes index 3, so the
                // array needs an entry at every day number up to 31.
                binding.promoTileCalendarDate.text =
                    context.getString(
                        R.string.home_content_date, it.format(
                            dateFormat
                        ), resources.getStringArray(R.array.suffixes)[it.format(dateFormat).toInt()]
                    )
            }
        } else {
            binding.promoTileCalendar.setVisible(false)
        }
    }

    /**
     * Every size is read again from dimension resources on each call, so rebinding with the other
     * flag fully switches the card between the two looks.
     */
    private fun adjustSpacings(isSingleModule: Boolean) {
        val defaultCornerSize = resources.getDimensionPixelSize(R.dimen.default_corners_radius)
        val defaultNoneSize = resources.getDimensionPixelSize(R.dimen.default_none_margin)

        // Single module gets elevation from default_corners_radius and radius from
        // promo_tile_card_radius. Otherwise both come from default_none_margin.
        elevation = (if (isSingleModule) defaultCornerSize else defaultNoneSize).toFloat()

        val cardCornerSize = resources.getDimensionPixelSize(R.dimen.promo_tile_card_radius)
        val noneMargin = resources.getDimensionPixelSize(R.dimen.default_none_margin)

        radius = (if (isSingleModule) cardCornerSize else noneMargin).toFloat()

        (binding.promoTileTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
            bottomMargin = resources.getDimensionPixelSize(R.dimen.default_none_margin)
            if (isSingleModule) {
                topMargin = resources.getDimensionPixelSize(R.dimen.default_margin)
                marginEnd = resources.getDimensionPixelSize(R.dimen.default_margin)
                marginStart = resources.getDimensionPixelSize(R.dimen.default_margin)
            } else {
                topMargin = resources.getDimensionPixelSize(R.dimen.default_half_margin)
                marginEnd = resources.getDimensionPixelSize(R.dimen.default_none_margin)
                marginStart = resources.getDimensionPixelSize(R.dimen.default_none_margin)
            }
        }.apply {
            // Reassigning layoutParams makes the view request a new layout, so the changed margins
            // take effect.
            binding.promoTileTitle.layoutParams = this
        }

        (binding.promoTileDescription.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = if (isSingleModule) {
                resources.getDimensionPixelSize(R.dimen.default_quarter_margin)
            } else {
                resources.getDimensionPixelSize(R.dimen.default_half_margin)
            }
        }.apply {
            binding.promoTileDescription.layoutParams = this
        }

        with(binding.promoTileContainer) {
            val containerPadding = resources.getDimensionPixelSize(R.dimen.default_padding)
            val lessPadding = resources.getDimensionPixelSize(R.dimen.default_none_margin)
            // Only the bottom padding changes. Start, top and end keep the values set by the
            // layout.
            setPaddingRelative(
                this.paddingStart,
                this.paddingTop,
                this.paddingEnd,
                if (isSingleModule) containerPadding else lessPadding
            )
        }
    }
}
