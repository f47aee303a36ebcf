/*
 * Navigation from the discover screen. Articles open in ArticleViewActivity with the tapped views
 * as shared elements, and FiltersActivity is opened for a result.
 */
package com.brilatix.modules.discover.router

import android.content.Intent
import android.view.View
import com.brilatix.entities.homecontent.CategoryInfoEntity
import com.brilatix.modules.articleview.ArticleViewActivity
import com.brilatix.modules.discover.contract.DiscoverContract
import com.brilatix.modules.discover.view.DiscoverFragment
import com.brilatix.modules.filters.adapter.FilterOption
import com.brilatix.modules.filters.view.FiltersActivity
import javax.inject.Inject

class DiscoverRouter @Inject constructor(private val fragment: DiscoverFragment) : DiscoverContract.Router {

    /**
     * The fragment's activity may be null when the fragment is detached and is passed as is; the
     * false flag goes to launch unchanged.
     */
    override fun openArticle(article: CategoryInfoEntity, sharedElements: Map<View, String>) =
        ArticleViewActivity.launch(fragment.activity, article, false, sharedElements)

    /** The chosen filters come back in [DiscoverFragment.onActivityResult]. */
    @Suppress("DEPRECATION")
    override fun openFilters(categories: List<FilterOption>, contentTypes: List<FilterOption>) {
        // Selections are copied into ArrayLists because the extra calls take that type.
        // FILTERS_REQUEST_CODE identifies the reply.
        fragment.startActivityForResult(
            Intent(fragment.requireContext(), FiltersActivity::class.java)
                .putParcelableArrayListExtra(FiltersActivity.SELECTED_FILTER_CATEGORIES_ARG_KEY, ArrayList(categories))
                .putParcelableArrayListExtra(FiltersActivity.SELECTED_FILTER_CONTENT_TYPES_ARG_KEY, ArrayList(contentTypes)),
            DiscoverFragment.FILTERS_REQUEST_CODE
        )
    }

    override fun finish() {
        fragment.activity?.finish()
    }
}
