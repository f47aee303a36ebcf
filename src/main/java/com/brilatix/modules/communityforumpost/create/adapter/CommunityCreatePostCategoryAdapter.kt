/*
 * Lists the categories a new post can be filed under and keeps a single selection. A tap stores
 * the tapped category, redraws every row so only that one shows as selected, then fires the
 * callback; callers read the choice through getSelectedCategory. Row colors and fonts come from
 * the application's component when each holder is created.
 */
package com.brilatix.modules.communityforumpost.create.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.entities.communityforum.CommunityForumCategoryEntity

/** The categories a new post can go to; a tap selects one and tells [onCategorySelected]. */
class CommunityCreatePostCategoryAdapter(
    private val onCategorySelected: () -> Unit
) : ListAdapter<CommunityForumCategoryEntity, CommunityCategoryViewHolder>(DIFF_CALLBACK) {

    /**
     * Lives only in the adapter: submitting a new list does not reset it, and a row counts as
     * selected when its category equals this value.
     */
    private var selectedCategory: CommunityForumCategoryEntity? = null

    fun getSelectedCategory(): CommunityForumCategoryEntity? = selectedCategory

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommunityCategoryViewHolder {
        // The application context is cast to the app's own application class; the holder needs the
        // primary color and fonts from its component.
        val component = (parent.context.applicationContext as HqoApplication).component
        return CommunityCategoryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_community_create_post_category, parent, false),
            component.primaryColorProvider().getPrimaryColor(),
            component.fontsProvider()
        )
    }

    override fun onBindViewHolder(holder: CommunityCategoryViewHolder, position: Int) {
        val category = getItem(position)
        holder.bindView(category)
        holder.selectCategory(category == selectedCategory)
        holder.itemView.setOnClickListener {
            selectedCategory = category
            // Every row is redrawn because the previously selected row's position is not tracked.
            notifyDataSetChanged()
            onCategorySelected()
        }
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CommunityForumCategoryEntity>() {
            override fun areItemsTheSame(oldItem: CommunityForumCategoryEntity, newItem: CommunityForumCategoryEntity) = oldItem.uuid == newItem.uuid

            override fun areContentsTheSame(oldItem: CommunityForumCategoryEntity, newItem: CommunityForumCategoryEntity) = oldItem == newItem
        }
    }
}
