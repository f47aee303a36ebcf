/*
 * Ends the filters screen. Applying puts both selections on the hosting activity's result as
 * parcelable lists under FiltersActivity's keys with RESULT_OK, then finishes. finish alone closes
 * the screen without setting a result here.
 */
package com.brilatix.modules.filters.router

import android.app.Activity
import android.content.Intent
import com.brilatix.modules.filters.adapter.FilterOption
import com.brilatix.modules.filters.contract.FiltersContract
import com.brilatix.modules.filters.view.FiltersActivity
import com.brilatix.modules.filters.view.FiltersFragment
import javax.inject.Inject

class FiltersRouter @Inject constructor(private val fragment: FiltersFragment) : FiltersContract.Router {

    override fun applyFilters(categories: List<FilterOption>, contentTypes: List<FilterOption>) {
        // With no activity attached, no result is set and finish does nothing.
        fragment.activity?.setResult(
            Activity.RESULT_OK,
            Intent()
                .putParcelableArrayListExtra(FiltersActivity.SELECTED_FILTER_CATEGORIES_ARG_KEY, ArrayList(categories))
                .putParcelableArrayListExtra(FiltersActivity.SELECTED_FILTER_CONTENT_TYPES_ARG_KEY, ArrayList(contentTypes))
        )
        finish()
    }

    override fun finish() {
        fragment.activity?.finish()
    }
}
