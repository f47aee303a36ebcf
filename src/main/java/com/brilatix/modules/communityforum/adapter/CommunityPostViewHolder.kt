/*
 * Binds one community forum post to a list row: the subject, the body and a creation timestamp
 * re-formatted for display in the device locale. bindView fills the three text views, then sets up
 * the avatar image, applies the body font to all three texts and colours only the title. Fonts and
 * colours come from the injected providers, and views are looked up with findViewById on every
 * bind.
 */
package com.brilatix.modules.communityforum.adapter

import android.view.View
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.loadImage
import com.brilatix.core.utils.extensions.parseDate
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.entities.communityforum.CommunityForumPostEntity
import java.text.SimpleDateFormat
import java.util.Locale

class CommunityPostViewHolder(itemView : View,
                              private val fontsProvider: FontsProvider,
                              private val colorsProvider: ColorsProvider): BaseViewHolder<CommunityForumPostEntity>(itemView) {

    override fun bindView(item: CommunityForumPostEntity) {

        // The output pattern spells out the weekday and month names in the device's default
        // locale, while the input pattern matches the ISO-style UTC timestamp stored in createdAt.
        val simpleDateFormat = SimpleDateFormat("EEEE, MMMM dd, yyyy", Locale.getDefault())
        val date = item.createdAt.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

        val title = itemView.findViewById<TextView>(R.id.title).apply {
            text = item.subject
        }
        itemView.findViewById<TextView>(R.id.body).apply {
            text = item.body
        }
        itemView.findViewById<TextView>(R.id.subtitle).apply {
            text = simpleDateFormat.format(date)
        }

        loadImage(item)
        applyFonts()

        colorsProvider.getDefaultTextColor().setColorToViews(title)
    }

    private fun applyFonts() {

        fontsProvider.getBodyFont().applyToViews(
            itemView.findViewById<TextView>(R.id.title),
            itemView.findViewById<TextView>(R.id.body),
            itemView.findViewById<TextView>(R.id.subtitle)
        )
    }

    private fun loadImage(item: CommunityForumPostEntity) {
        itemView.findViewById<ShapeableImageView>(R.id.image).apply {
            // Building the transition name from the post uuid gives each row's image a distinct
            // name, so a transition can pair it with the matching view.
            transitionName = itemView.resources.getString(R.string.transition_community_post_image, item.uuid)
        }
        val avatarUrl = item.senderInfo?.avatarUrl
        // Both branches set an image, so a recycled row never keeps the previous post's avatar. A
        // missing sender or avatar URL falls back to the placeholder drawable.
        if(avatarUrl != null) {
            itemView.findViewById<ShapeableImageView>(R.id.image).loadImage(itemView.resources.getString(R.string.default_image_url_builder, avatarUrl), placeholder = R.drawable.loading_image_progress_medium)
        } else {
            itemView.findViewById<ShapeableImageView>(R.id.image).setImageResource(R.drawable.ic_user_avatar_placeholder)
        }
    }
}
