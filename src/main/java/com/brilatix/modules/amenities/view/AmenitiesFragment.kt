/*
 * Shows amenity categories in a paged, scrolling list with loading and empty states. The scroll
 * listener asks the presenter for each further page, and the presenter's results come back through
 * setCategories. setCategories merges each page into the shown list, keeps one entry per uuid and
 * orders the list by name. The Dagger component is built lazily from the application's component.
 */
package com.brilatix.modules.amenities.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.enableBackButton
import com.brilatix.core.utils.extensions.getOrFallback
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.entities.amenities.AmenityCategoryEntity
import com.brilatix.modules.amenities.adapter.AmenitiesAdapter
import com.brilatix.modules.amenities.adapter.RecyclerOnScrollListenerAdapter
import com.brilatix.modules.amenities.contract.AmenitiesContract
import com.brilatix.modules.amenities.di.AmenitiesComponent
import com.brilatix.modules.amenities.di.DaggerAmenitiesComponent
import com.brilatix.modules.amenities.presenter.AmenitiesPresenter
import kotlinx.android.synthetic.main.fragment_amenities.*

class AmenitiesFragment : BaseFragment<AmenitiesPresenter, AmenitiesContract.View>(), AmenitiesContract.View {
    companion object {
        const val ARGUMENT_TOOLBAR_TITLE = "title"

        /**
         * Any title passed under ARGUMENT_TOOLBAR_TITLE overrides the localized toolbar title in
         * setLocalization.
         */
        fun newInstance(arguments: Bundle? = null) = AmenitiesFragment().apply {
            this.arguments = arguments
        }
    }

    private val adapter: AmenitiesAdapter by lazy { AmenitiesAdapter(this) }
    private lateinit var onScrollListener: RecyclerOnScrollListenerAdapter
    // This is built on first use and needs the fragment attached to an activity whose application
    // is an HqoApplication.
    private val component: AmenitiesComponent by lazy {
        DaggerAmenitiesComponent.factory()
            .create(
                (activity?.application as HqoApplication).component,
                this
            )
    }

    override val layoutId: Int
        get() = R.layout.fragment_amenities

    override fun getViewForBind(): AmenitiesContract.View = this

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? AppCompatActivity)?.let {
            it.enableBackButton(toolbar)
        }
        // Navigating back finishes the whole host activity.
        toolbar.setNavigationOnClickListener { requireActivity().finish() }
        val layoutManager = LinearLayoutManager(requireContext())
        recycler_view.layoutManager = layoutManager
        // The listener must be created before any page arrives, because setCategories uses it when
        // a page is empty.
        addOnScrollListener(layoutManager, recycler_view)
        recycler_view.adapter = adapter
    }

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun applyFonts() {
        val bodyBoldFont = fontsProvider.bodyBoldFont

        bodyBoldFont.applyToViews(
            no_content_title,
            loading
        )
        // The collapsed toolbar title uses the same body bold font as the labels.
        val collapsedFont = fontsProvider.bodyBoldFont
        collapsedFont.applyToViews(
            no_content_title,
            loading
        )
        collapsing?.let {
            it.setCollapsedTitleTypeface(collapsedFont)
        }
        // The expanded title keeps its default typeface when no title font is provided.
        fontsProvider.titleFont?.let { font ->
            collapsing?.let {
                it.setExpandedTitleTypeface(font)
            }
        }
    }

    override fun applyColors() {
        colorsProvider.getDefaultTextColor().setColorToViews(
            loading
        )
    }

    override fun showLoading() {
        // The list and the empty message are hidden while loading, and setCategories shows one of
        // them again.
        recycler_view?.visibility = View.GONE
        no_content_title?.visibility = View.GONE
        progress_layout?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progress_layout?.visibility = View.GONE
    }

    override fun getLocalizationKeys(): List<String> = listOf(
            "Amenities_title"
        )

    override fun setLocalization(texts: Map<String, String>) {
        (requireActivity() as? AppCompatActivity)?.let { activity ->
            activity.title = (arguments ?: Bundle.EMPTY).getOrFallback(
                ARGUMENT_TOOLBAR_TITLE,
                texts["Amenities_title"] ?: getString(R.string.title_amenities)
            )
        }
    }

    override fun setCategories(list: List<AmenityCategoryEntity>?) {
        // The shown list is copied, so it is not changed in place and a new list instance is
        // submitted.
        val mutableList = adapter.currentList.toMutableList()
        list?.run {
            // An empty page tells the scroll listener to stop requesting more pages.
            if (isEmpty()) onScrollListener.stopLoadingOnEmptyResult()
            // Merge the new page into the shown list, keeping one entry per uuid
            mutableList.addAll(this)
            // distinctBy keeps the first occurrence, so shown entries win over repeats. For
            // example, shown [A(u1), C(u2)] plus page [B(u3), A(u1)] gives [A, C, B], which is
            // then sorted to A, B, C.
            val uniqueList = mutableList.distinctBy { it.uuid }.toMutableList()
            if (uniqueList.size > 1) {
                uniqueList.sortBy { it.name }
            }
            adapter.submitList(uniqueList)
        }
        // This runs even when list is null, so visibility still follows the entries already shown.
        recycler_view.setVisible(adapter.currentList.isNotEmpty())

        if (adapter.currentList.isEmpty()) {
            no_content_title?.visibility = View.VISIBLE
        } else {
            no_content_title?.visibility = View.GONE
        }
    }

    private fun addOnScrollListener(layoutManager: LinearLayoutManager, list: RecyclerView) {
        onScrollListener = object : RecyclerOnScrollListenerAdapter(layoutManager) {
            override fun onLoadMore(currentPage: Int) {
                // The page number from the scroll listener goes straight to the presenter.
                presenter.loadData(currentPage)
            }
        }
        list.addOnScrollListener(onScrollListener)
    }
}
