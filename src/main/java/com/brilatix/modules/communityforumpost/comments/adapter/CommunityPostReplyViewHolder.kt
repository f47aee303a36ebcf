/*
 * Binds one forum reply into a recycled list row, filling sender name, company, a date-prefixed
 * body and the avatar. It shows the delete control only on the viewer's own reply. bindView looks
 * up each child view by id on every call, then applies the body font to the four text views;
 * loadImage handles the avatar. Nothing is cached between binds, so each field is rewritten
 * whenever a row is reused.
 */
package com.brilatix.modules.communityforumpost.comments.adapter

import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.brilatix.R
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.loadImage
import com.brilatix.core.utils.extensions.parseDate
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.entities.communityforum.CommunityForumPostReplyEntity
import java.text.SimpleDateFormat
import java.util.Locale

class CommunityPostReplyViewHolder(
    itemView: View,
    private val fontsProvider: FontsProvider
) : RecyclerView.ViewHolder(itemView) {

    fun bindView(item: CommunityForumPostReplyEntity, ownUserUuid: String?) {
        val df = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
        // The date is shown only if createdAt matches this pattern; otherwise the body is shown
        // without a date.
        val date = item.createdAt.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

        // The last name is cut to its first character, or left empty if there is none.
        val titleView = itemView.findViewById<TextView>(R.id.title).apply {
            text = itemView.context.getString(
                R.string.community_post_name,
                item.senderInfo?.firstName,
                itemView.context.getString(
                    R.string.community_post_short_lastname,
                    item.senderInfo?.lastName?.take(1).orEmpty()
                )
            )
        }

        val companyTitleView = itemView.findViewById<TextView>(R.id.company_title).apply {
            text = item.senderInfo?.companyName
        }

        // Prefix the body with the formatted date when the creation date can be parsed
        val bodyView = itemView.findViewById<TextView>(R.id.body).apply {
            // Without a parsed date the body is set as plain text, so HTML markup in it is not
            // interpreted.
            text = date?.let {
                HtmlCompat.fromHtml(
                    itemView.context.getString(
                        R.string.community_reply_body,
                        df.format(it),
                        item.body
                    ),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            } ?: item.body
        }

        val deleteReplyView = itemView.findViewById<TextView>(R.id.delete_reply)?.apply {
            // The delete control shows only when the viewer's id equals the reply's sender id.
            setVisible(ownUserUuid == item.senderUuid)
        }

        loadImage(item)

        fontsProvider
            .getBodyFont()
            .applyToViews(*arrayOf(titleView, companyTitleView, bodyView, deleteReplyView!!))
    }

    private fun loadImage(item: CommunityForumPostReplyEntity) {
        val imageView = itemView.findViewById<ShapeableImageView>(R.id.image)
        // The reply uuid makes the transition name unique for each row's image.
        imageView.transitionName = itemView.resources.getString(R.string.transition_community_post_image, item.uuid)
        item.senderInfo?.avatarUrl?.let { url ->
            imageView.loadImage(
                itemView.resources.getString(R.string.default_image_url_builder, url),
                placeholder = R.drawable.loading_image_progress_medium,
                isCircle = false
            )
        } ?: run {
            // Without an avatar URL the placeholder is set explicitly, so a reused row does not
            // keep the previous reply's picture.
            imageView.setImageResource(R.drawable.ic_user_avatar_placeholder)
        }
    }
}
