/*
 * Shows the forum's categories as chips and keeps the selected one inside the adapter, compared
 * with equals. A tap on a different chip selects it, redraws every row so only that chip is
 * highlighted, then reports it; a tap on the selected chip does nothing. DiffUtil uses full
 * equality for identity, so a category whose fields change is treated as removed and re-inserted.
 */
package com.brilatix.modules.communityforum.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.R
import com.brilatix.entities.communityforum.CommunityForumCategoryEntity

/** The forum's category chips; one is selected at a time and a tap on another hands it to [onCategoryClick]. */
class CommunityCategoryAdapter(
    private val onCategoryClick: (CommunityForumCategoryEntity) -> Unit
) : ListAdapter<CommunityForumCategoryEntity, CommunityCategoryAdapter.CategoryViewHolder>(DIFF_CALLBACK) {

    private var selectedCategory: CommunityForumCategoryEntity? = null

    /**
     * Selects a chip without calling onCategoryClick, so setting the initial chip fires no
     * callback. A category that is not in the list leaves every chip unselected.
     */
    fun setDefaultSelecting(category: CommunityForumCategoryEntity) {
        selectedCategory = category
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CategoryViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_community_category, parent, false)
    )

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = getItem(position)
        // Uses equality, not identity, so an equal instance from a later list stays selected.
        holder.bind(category, category == selectedCategory)
        holder.itemView.setOnClickListener {
            if (category != selectedCategory) {
                selectedCategory = category
                // Selection and the full redraw come before the callback, which receives only the
                // tapped category.
                notifyDataSetChanged()
                onCategoryClick(category)
            }
        }
    }

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(category: CommunityForumCategoryEntity, isSelected: Boolean) {
            // The row's selected state follows the same flag as the colours below: a selected chip
            // gets white text on community_category_selected, others get bottom_nav_menu_inactive
            // on background_grey.
            itemView.isSelected = isSelected
            itemView.findViewById<TextView>(R.id.community_category_name).apply {
                text = category.name
                setTextColor(ContextCompat.getColor(context, if (isSelected) R.color.white else R.color.bottom_nav_menu_inactive))
                setBackgroundColor(ContextCompat.getColor(context, if (isSelected) R.color.community_category_selected else R.color.background_grey))
            }
        }
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CommunityForumCategoryEntity>() {
            override fun areItemsTheSame(oldItem: CommunityForumCategoryEntity, newItem: CommunityForumCategoryEntity) = oldItem == newItem

            override fun areContentsTheSame(oldItem: CommunityForumCategoryEntity, newItem: CommunityForumCategoryEntity) = oldItem == newItem
        }
    }
}
