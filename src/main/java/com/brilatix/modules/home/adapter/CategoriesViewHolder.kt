/*
 * Binds a category row: its name, plus a nested list of the category's articles with at most four
 * shown. Article clicks are forwarded with the clicked view through the onArticleClick callback
 * given by the parent adapter. Each bind creates a fresh ArticleAdapter with the same font and
 * color providers.
 */
package com.brilatix.modules.home.adapter

import android.view.View
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.entities.homecontent.CategoryDataEntity
import com.brilatix.entities.homecontent.CategoryInfoEntity
import kotlinx.android.synthetic.main.item_category.view.*

class CategoriesViewHolder(
    itemView: View,
    private val onArticleClick: (CategoryInfoEntity, View) -> Unit,
    private val fontsProvider: FontsProvider,
    private val colorsProvider: ColorsProvider
) : BaseViewHolder<CategoryDataEntity>(itemView) {

    override fun bindView(item: CategoryDataEntity) {
        itemView.title.text = item.name
        // When contents is null the nested list is emptied, not left with a recycled view's articles.
        setArticles(item.contents.orEmpty())

        setFonts()
        setColorsToViews()
    }

    private fun setArticles(articles: List<CategoryInfoEntity>) {
        val rvArticles = itemView.articles_list
        // A new adapter is made on every bind, so a recycled row never keeps another category's
        // adapter. The lambda passes on both the item and its view.
        val adapter = ArticleAdapter({ item, view -> onArticleClick(item, view) }, fontsProvider, colorsProvider)

        // Example: six articles submit only the first four, while four or fewer are submitted
        // unchanged. subList is a view over the given list, not a copy.
        if (articles.size > SEE_MORE_BOUND) {
            adapter.submitList(articles.subList(0, SEE_MORE_BOUND))
        } else {
            adapter.submitList(articles)
        }

        rvArticles.adapter = adapter
    }

    private fun manageSeeMore(articles: List<CategoryInfoEntity>) {
        itemView.view_all.setVisible(articles.size >= SEE_MORE_BOUND)
    }

    private fun setFonts() {
        fontsProvider.bodyBoldFont.applyToViews(itemView.title)
        fontsProvider.bodyFont.applyToViews(itemView.view_all)
    }

    private fun setColorsToViews() {
        colorsProvider.defaultTextColor.setColorToViews(itemView.title)
    }

    companion object {
        /**
         * The maximum number of articles shown in a category row.
         */
        private const val SEE_MORE_BOUND = 4
    }
}
