/*
 * Shows a post's replies in a diffing list. Every submitted list is filtered by the visibility
 * predicate before diffing. Each row is bound with the current user's uuid, read at bind time. The
 * author image, title and delete views get click listeners that hand back the bound reply. Rows
 * are matched by uuid and redrawn when the reply's equals changes.
 */
package com.brilatix.modules.communityforumpost.comments.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.brilatix.R
import com.brilatix.core.services.FontsProvider
import com.brilatix.entities.communityforum.CommunityForumPostReplyEntity

/**
 * A post's replies. A tap on a reply's author hands it to [onOpenProfile], its delete action to
 * [onDelete]; [userUuid] gives the signed-in user, whose own replies offer delete, and replies that
 * [isReplyVisible] rejects are left out.
 */
class CommunityForumPostCommentsAdapter(
    private val fontsProvider: FontsProvider,
    private val onOpenProfile: (CommunityForumPostReplyEntity) -> Unit,
    private val onDelete: (CommunityForumPostReplyEntity) -> Unit,
    private val userUuid: () -> String?,
    private val isReplyVisible: (CommunityForumPostReplyEntity) -> Boolean
) : ListAdapter<CommunityForumPostReplyEntity, CommunityPostReplyViewHolder>(DIFF_CALLBACK) {

    override fun submitList(list: List<CommunityForumPostReplyEntity>?) {
        // Filtering here keeps hidden replies out of the diff, so getItem positions always refer
        // to visible replies; a null list empties the adapter.
        super.submitList(list?.filter(isReplyVisible))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CommunityPostReplyViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_community_post_reply, parent, false),
        fontsProvider
    )

    override fun onBindViewHolder(holder: CommunityPostReplyViewHolder, position: Int) {
        val reply = getItem(position)
        // userUuid is a function, so a uuid that becomes known after the adapter was created is
        // still picked up on the next bind.
        holder.bindView(reply, userUuid())
        val openProfile = View.OnClickListener { onOpenProfile(reply) }
        holder.itemView.findViewById<View>(R.id.image).setOnClickListener(openProfile)
        holder.itemView.findViewById<View>(R.id.title).setOnClickListener(openProfile)
        // Every row gets a delete listener; which rows offer delete is decided in the holder's
        // bindView from the uuid passed above.
        holder.itemView.findViewById<View>(R.id.delete_reply).setOnClickListener { onDelete(reply) }
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CommunityForumPostReplyEntity>() {
            // Replies with equal uuids count as the same row; two replies with null uuids also
            // match each other.
            override fun areItemsTheSame(oldItem: CommunityForumPostReplyEntity, newItem: CommunityForumPostReplyEntity) = oldItem.uuid == newItem.uuid

            override fun areContentsTheSame(oldItem: CommunityForumPostReplyEntity, newItem: CommunityForumPostReplyEntity) = oldItem == newItem
        }
    }
}
