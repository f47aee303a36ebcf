/*
 * Contract for the discover screen. The presenter loads all content pages, filters them by
 * category and content type, and drives both the view's list and its filter display. The router
 * opens an article with its shared elements, or opens the filters screen.
 */
package com.brilatix.modules.discover.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.homecontent.CategoryInfoEntity
import com.brilatix.modules.filters.adapter.FilterOption

interface DiscoverContract {

    interface View : BaseView {
        fun setList(list: List<CategoryInfoEntity>, isGecinaBuilding: Boolean)
        fun updateDefaultBuilding()
        fun displayFilters(filters: List<FilterOption>)
        fun resetFilters()
    }

    interface Presenter : BasePresenter {
        /**
         * sharedElements maps each view to its transition name and is passed unchanged to the
         * router.
         */
        fun handleItemClick(item: CategoryInfoEntity, sharedElements: Map<android.view.View, String>)
        /** Loads [page] and the pages after it, then shows the filtered content. */
        fun loadHomeScreenContent(page: Int)
        fun resetFilters()
        fun setCategoryFilter(categoryName: FilterOption)
        fun handleOpenFilterClick()
        /** The filters chosen on the filters screen. */
        fun applyFilters(categories: List<FilterOption>, contentTypes: List<FilterOption>)
    }

    interface Router : BaseRouter {
        fun openArticle(article: CategoryInfoEntity, sharedElements: Map<android.view.View, String>)
        /**
         * Receives the presenter's current selections.
         */
        fun openFilters(categories: List<FilterOption>, contentTypes: List<FilterOption>)
    }
}
