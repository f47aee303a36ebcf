/*
 * Binds one content entity to a row. It fills the title, hides the subtitle when it is empty, and
 * loads an image or shows a placeholder. Events also get a calendar badge with month and day.
 * Because rows are recycled, bindView sets each of these views on every bind, then reapplies fonts
 * and colors.
 */
package com.brilatix.modules.home.adapter

import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.loadImage
import com.brilatix.core.utils.extensions.parseDate
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.entities.homecontent.CategoryInfoEntity
import com.brilatix.modules.filters.FilterContentType
import android.view.View
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.android.synthetic.main.item_article.view.*

class ArticleViewHolder(itemView: View, private val fontsProvider: FontsProvider, private val colorsProvider: ColorsProvider) :
    BaseViewHolder<CategoryInfoEntity>(itemView) {

    override fun bindView(item: CategoryInfoEntity) {
        itemView.title.text = item.title
        itemView.description.text = item.subTitle
        itemView.description.setVisible(!item.subTitle.isNullOrEmpty())
        loadImage(item)
        setDate(item)
        setFonts()
        setColorsToViews()
    }

    private fun loadImage(item: CategoryInfoEntity) {
        // The transition name includes the item's uuid, so a shared-element transition can match
        // this exact image.
        itemView.image.transitionName = itemView.resources.getString(R.string.transition_article_image, item.uuid)
        // With no image URL a placeholder background is shown in place of any image a recycled row
        // had loaded; the loader is given the corner radius and a progress drawable while loading.
        item.imageUrl?.let {
            // The image URL comes from inserting imageUrl into a format string. The corner radius
            // dimension is truncated to whole pixels.
            itemView.image.loadImage(
                itemView.resources.getString(R.string.default_image_url_builder, item.imageUrl),
                itemView.resources.getDimension(R.dimen.image_corners_radius).toInt(),
                R.drawable.loading_image_progress_medium
            )
        } ?: itemView.image.run {
            Glide.with(this).clear(this)
            setBackgroundResource(R.drawable.bg_default_image)
        }
    }

    private fun setDate(item: CategoryInfoEntity) {
        // Only entities whose type equals the events filter name get a calendar badge; every other
        // type hides it.
        if (item.type == FilterContentType.EVENTS.typeName) {
            // The badge is shown and filled only when startAt parses with this ISO-style UTC
            // pattern. When parsing yields null, the badge's visibility and texts are left
            // untouched.
            item.startAt.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.let { date ->
                itemView.calendar?.isVisible = true
                // The formatters use the default locale, so the month abbreviation follows the
                // device language.
                val monthFormatter = SimpleDateFormat("MMM", Locale.getDefault())
                val dayFormatter = SimpleDateFormat("dd", Locale.getDefault())
                itemView.calendar_month.text = monthFormatter.format(date)
                itemView.apply {
                    val suffixes = context.resources.getStringArray(R.array.suffixes)
                    val dayMonth = dayFormatter.format(date)
                    // Example: the day "07" parses to 7 and selects suffixes[7]. Since days run up
                    // to 31 and the day itself is the index, the array needs at least 32 entries.
                    calendar_date.text = context.getString(R.string.home_content_date, dayMonth, suffixes[Integer.parseInt(dayMonth)])
                }
            }
        } else {
            itemView.calendar?.isVisible = false
        }
    }

    private fun setFonts() {
        fontsProvider.bodyRegularFont.applyToViews(itemView.description)
        // The title and month are bold and the day is black weight, so the date stands out from
        // the month.
        fontsProvider.bodyBoldFont.applyToViews(itemView.title, itemView.calendar_month)
        fontsProvider.bodyBlackFont.applyToViews(itemView.calendar_date)
    }

    private fun setColorsToViews() {
        colorsProvider.defaultTextColor.setColorToViews(itemView.title, itemView.calendar_date)
    }
}
