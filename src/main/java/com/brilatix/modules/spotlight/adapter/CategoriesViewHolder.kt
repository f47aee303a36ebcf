/*
 * Binds one category row by setting its title text, filling a nested list with the category's
 * articles, and applying the bold body font to the title. The nested list gets a new
 * DiscoverArticleAdapter that shares this holder's font and color providers, and it forwards each
 * article tap, with its view, unchanged to the owner's onArticleClick lambda.
 */
package com.brilatix.modules.spotlight.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.entities.homecontent.CategoryDataEntity
import com.brilatix.entities.homecontent.CategoryInfoEntity
import com.brilatix.modules.discover.adapter.DiscoverArticleAdapter

class CategoriesViewHolder(itemView: View,
                           private val onArticleClick: (CategoryInfoEntity, View?) -> Unit,
                           private val fontsProvider: FontsProvider,
                           private val colorsProvider: ColorsProvider
) : BaseViewHolder<CategoryDataEntity>(itemView) {

    override fun bindView(item: CategoryDataEntity) {
        itemView.findViewById<TextView>(R.id.title).text = item.name

        // A null contents list shows an empty nested list, not the articles of an earlier bind.
        setArticles(item.contents.orEmpty())

        fontsProvider
            .getBodyBoldFont()
            .applyToViews(itemView.findViewById<TextView>(R.id.title))
    }

    /**
     * A new adapter is attached on every bind, so a recycled holder never shows the previous row's
     * articles while the new list is diffed in.
     */
    private fun setArticles(articles: List<CategoryInfoEntity>) {
        itemView.findViewById<RecyclerView>(R.id.articles_list).adapter = DiscoverArticleAdapter({ article, view ->
            onArticleClick.invoke(article, view)
        }, fontsProvider, colorsProvider).apply { submitList(articles) }
    }
}
