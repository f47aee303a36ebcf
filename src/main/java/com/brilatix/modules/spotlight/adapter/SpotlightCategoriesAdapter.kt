/*
 * Supplies one CategoriesViewHolder per spotlight category row. Each holder gets the article click
 * callback and the font and color providers it styles with.
 */
package com.brilatix.modules.spotlight.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseAdapter
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.entities.homecontent.CategoryDataEntity
import com.brilatix.entities.homecontent.CategoryInfoEntity

/** Spotlight categories, each a titled row of article tiles. */
class SpotlightCategoriesAdapter(
    private val onArticleClick: (CategoryInfoEntity, View?) -> Unit,
    private val fontsProvider: FontsProvider,
    private val colorsProvider: ColorsProvider
) : BaseAdapter<CategoryDataEntity>() {

    /**
     * viewType is not read, so every row uses item_spotlight_category. The view is inflated with
     * the parent's layout params but not attached, leaving that to the caller.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<CategoryDataEntity> =
        CategoriesViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_spotlight_category, parent, false),
            onArticleClick,
            fontsProvider,
            colorsProvider
        )
}
