/*
 * Shows forum posts and builds each holder with fonts and colours providers fetched from the
 * application's dependency component. Every bind resets the row's listeners to the current post,
 * and DiffUtil matches posts by uuid.
 */
package com.brilatix.modules.communityforum.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.entities.communityforum.CommunityForumPostEntity

/** The forum's posts: a tap on a row hands its post to [onPostClick], a tap on its like to [onLikeClick]. */
class CommunityPostAdapter(
    private val onPostClick: (CommunityForumPostEntity) -> Unit,
    private val onLikeClick: (CommunityForumPostEntity) -> Unit
) : ListAdapter<CommunityForumPostEntity, CommunityPostViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommunityPostViewHolder {
        // Requires the application context to be HqoApplication; any other type makes this cast
        // throw.
        val component = (parent.context.applicationContext as HqoApplication).component
        return CommunityPostViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_community_post, parent, false),
            component.fontsProvider(),
            component.colorsProvider()
        )
    }

    override fun onBindViewHolder(holder: CommunityPostViewHolder, position: Int) {
        val post = getItem(position)
        holder.bindView(post)
        holder.itemView.setOnClickListener { onPostClick(post) }
        holder.itemView.findViewById<View>(R.id.like).apply {
            // The like highlight is reset on every bind and set only by a tap, so it does not come
            // from the post's data and is lost when the row is rebound or recycled. Every tap
            // calls onLikeClick again.
            isSelected = false
            setOnClickListener {
                isSelected = true
                onLikeClick(post)
            }
        }
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CommunityForumPostEntity>() {
            override fun areItemsTheSame(oldItem: CommunityForumPostEntity, newItem: CommunityForumPostEntity) = oldItem.uuid == newItem.uuid

            override fun areContentsTheSame(oldItem: CommunityForumPostEntity, newItem: CommunityForumPostEntity) = oldItem == newItem
        }
    }
}
