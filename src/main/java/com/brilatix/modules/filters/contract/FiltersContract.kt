/*
 * Declares the filters screen's parts. The presenter fills the view with filter groups and tracks
 * preselected and clicked options. On apply it gives the router the chosen categories and content
 * types, and cancel only finishes.
 */
package com.brilatix.modules.filters.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.modules.filters.adapter.FilterItem
import com.brilatix.modules.filters.adapter.FilterOption
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup

interface FiltersContract {

    interface View : BaseView {
        fun setFiltersItems(items: List<FilterItem>)
    }

    interface Presenter : BasePresenter {
        /**
         * Null lists count as no preselection.
         */
        fun setPreselectedFilters(categories: List<FilterOption>?, contentTypes: List<FilterOption>?)
        fun onOptionsItemClick(isChecked: Boolean, group: CheckedExpandableGroup, childIndex: Int)
        fun applyFilters()
        fun handleCancelClick()
    }

    interface Router : BaseRouter {
        /** Hands the chosen filters back to the screen that opened the filters. */
        fun applyFilters(categories: List<FilterOption>, contentTypes: List<FilterOption>)
    }
}
