/*
 * Shows one forum category as a rounded label whose look follows the item view's selected state.
 * bindView installs a two-state background, the name and the body font, while selectCategory flips
 * the selected flag and sets the matching text color.
 */
package com.brilatix.modules.communityforumpost.create.adapter

import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.entities.communityforum.CommunityForumCategoryEntity
import com.brilatix.utils.extensions.getCornerDrawable

class CommunityCategoryViewHolder(
        itemView: View,
        private val primaryColor: Int,
        private val fontsProvider: FontsProvider
) : BaseViewHolder<CommunityForumCategoryEntity>(itemView) {

    override fun bindView(item: CommunityForumCategoryEntity) {
        val stateDrawable = StateListDrawable()

        // Unselected state, a rounded shape filled with SELECTED_COLOR; the negated attribute
        // matches any state set lacking state_selected.
        stateDrawable.addState(intArrayOf(-android.R.attr.state_selected), itemView.context.getCornerDrawable(R.dimen.default_corners_radius, ContextCompat.getColor(itemView.context, SELECTED_COLOR)))
        // Selected state, the same radius filled with primaryColor, shown once selectCategory
        // marks itemView selected.
        stateDrawable.addState(intArrayOf(android.R.attr.state_selected), itemView.context.getCornerDrawable(R.dimen.default_corners_radius, primaryColor))

        itemView.findViewById<TextView>(R.id.community_category_name).background = stateDrawable
        itemView.findViewById<TextView>(R.id.community_category_name).text = item.name

        fontsProvider.getBodyFont().applyToViews(itemView.findViewById(R.id.community_category_name))
    }

    fun selectCategory(isSelected: Boolean) {
        itemView.isSelected = isSelected
        // Keeps text readable against the background: SELECTED_COLOR text on primaryColor when
        // selected, UNSELECTED_COLOR text on the SELECTED_COLOR fill otherwise.
        itemView.findViewById<TextView>(R.id.community_category_name).setTextColor(if (itemView.isSelected) ContextCompat.getColor(itemView.context, SELECTED_COLOR) else ContextCompat.getColor(itemView.context, UNSELECTED_COLOR))
    }

    companion object {
        private val SELECTED_COLOR = R.color.white
        private val UNSELECTED_COLOR = R.color.bottom_nav_menu_inactive
    }
}
