/*
 * Inflates item_article rows for one category and gives each holder the shared font and color
 * providers for styling. Click handling is attached per bind rather than in the holder.
 */
package com.brilatix.modules.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseAdapter
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.entities.homecontent.CategoryInfoEntity

/** The articles of one home feed category; a tap hands on the article and its image for the transition. */
class ArticleAdapter(
    private val onArticleClick: (CategoryInfoEntity, View) -> Unit,
    private val fontsProvider: FontsProvider,
    private val colorsProvider: ColorsProvider
) : BaseAdapter<CategoryInfoEntity>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<CategoryInfoEntity> =
        ArticleViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_article, parent, false),
            fontsProvider,
            colorsProvider
        )

    override fun onBindViewHolder(holder: BaseViewHolder<CategoryInfoEntity>, position: Int) {
        super.onBindViewHolder(holder, position)
        val article = getItem(position)
        // The listener is replaced on every bind, so a recycled row always reports the article now
        // at its position. The image view is looked up at click time.
        holder.itemView.setOnClickListener { onArticleClick(article, holder.itemView.findViewById(R.id.image)) }
    }
}
