/*
 * Lists home categories as item_category rows. Each row's holder gets the article click callback
 * for the articles inside it. This adapter itself sets the row's view_all label and category
 * callback. Localized strings are set separately from the data and kept in one field read by every
 * row.
 */
package com.brilatix.modules.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseAdapter
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.entities.homecontent.CategoryDataEntity
import com.brilatix.entities.homecontent.CategoryInfoEntity

/** The home feed: one row per category with its first articles and a "see more" link. */
class CategoriesAdapter(
    private val onArticleClick: (CategoryInfoEntity, View) -> Unit,
    private val onViewAllClick: (CategoryDataEntity) -> Unit,
    private val fontsProvider: FontsProvider,
    private val colorsProvider: ColorsProvider
) : BaseAdapter<CategoryDataEntity>() {

    private var localizedStrings: Map<String, String>? = null

    fun setLocalizedStrings(localizedStrings: Map<String, String>?) {
        this.localizedStrings = localizedStrings
        // Rebinds every row so the "see more" label picks up the new text; a null map or a missing
        // key leaves the label empty.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<CategoryDataEntity> =
        CategoriesViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false),
            onArticleClick,
            fontsProvider,
            colorsProvider
        )

    override fun onBindViewHolder(holder: BaseViewHolder<CategoryDataEntity>, position: Int) {
        super.onBindViewHolder(holder, position)
        val category = getItem(position)
        // Rows whose layout has no view_all view are skipped by the safe call.
        holder.itemView.findViewById<TextView>(R.id.view_all)?.apply {
            text = localizedStrings?.get(SEE_MORE_KEY)
            setOnClickListener { onViewAllClick(category) }
        }
    }

    private companion object {
        const val SEE_MORE_KEY = "Home_Screen_see_more"
    }
}
