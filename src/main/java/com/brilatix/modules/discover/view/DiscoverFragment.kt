/*
 * Shows the Discover screen as a two-column grid of category entries, with a filter bar and a
 * no-results group, driven by DiscoverPresenter through the DiscoverContract.View callbacks.
 * onAttach takes the parent fragment as its ChildFragmentCallback, and onViewCreated wires the
 * toolbar, the click listeners and the grid adapter. The presenter then pushes data back through
 * setList, displayFilters, the loading methods and the localization hooks. Choices made in
 * FiltersActivity return through onActivityResult, which hands the two selected option lists to
 * the presenter.
 */
package com.brilatix.modules.discover.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseToolbarFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.core.utils.extensions.toTransitionPair
import com.brilatix.entities.homecontent.CategoryInfoEntity
import com.brilatix.modules.amenities.adapter.RecyclerOnScrollListenerAdapter
import com.brilatix.modules.discover.adapter.DiscoverArticleAdapter
import com.brilatix.modules.discover.contract.DiscoverContract
import com.brilatix.modules.discover.di.DaggerDiscoverComponent
import com.brilatix.modules.discover.di.DiscoverComponent
import com.brilatix.modules.discover.presenter.DiscoverPresenter
import com.brilatix.modules.filters.adapter.FilterOption
import com.brilatix.modules.filters.view.FiltersActivity
import com.brilatix.modules.main.ChildFragmentCallback
import com.brilatix.modules.main.ParentFragmentCallback

class DiscoverFragment : BaseToolbarFragment<DiscoverPresenter, DiscoverContract.View>(), DiscoverContract.View,
    ParentFragmentCallback {

    @IdRes
    override val toolbarId: Int = com.pikefour.R.id.toolbar

    override val layoutId = R.layout.fragment_discover

    /**
     * Built on first read of component, from injectDependencies; the cast throws if there is no
     * activity or its application is not HqoApplication.
     */
    private val componentHolder = lazy {
        DaggerDiscoverComponent.factory().create(
            hqoComponent = (activity?.application as HqoApplication).component,
            fragment = this
        )
    }

    private var adapter: DiscoverArticleAdapter? = null
    /**
     * Assigned only inside addOnScrollListener; reading it before that call throws because it is
     * lateinit.
     */
    private lateinit var onScrollListener: RecyclerOnScrollListenerAdapter

    private var callback: ChildFragmentCallback? = null

    override val subscribeToBackPressedDispatcher = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Unchecked cast: attaching this fragment without a parent fragment that implements
        // ChildFragmentCallback throws here.
        callback = parentFragment as ChildFragmentCallback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The parent gets the toolbar view so it can show the home button and attach its drawer to
        // it.
        callback?.apply {
            enableHomeButton(requireView().findViewById(R.id.toolbar))
            initDrawer(requireView().findViewById(R.id.toolbar))
        }

        setClickListeners()

        // GridLayoutManager extends LinearLayoutManager, so this manager is also the type
        // addOnScrollListener accepts.
        val layoutManager = GridLayoutManager(requireContext(), 2)

        requireView().findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager = layoutManager

        // A clicked view becomes a one-entry shared-element map through toTransitionPair, and a
        // null view gives an empty map, so handleItemClick always receives a map.
        adapter = DiscoverArticleAdapter(
            { item, view -> presenter.handleItemClick(item, view?.let { mapOf(it.toTransitionPair()) } ?: mapOf() ) },
            fontsProvider,
            colorsProvider
        )

        requireView().findViewById<RecyclerView>(R.id.recycler_view)?.adapter = adapter
    }

    override fun applyFonts() {
        fontsProvider.bodyRegularFont.applyToViews(
            requireView().findViewById(R.id.filter),
            requireView().findViewById(R.id.filters_name),
            requireView().findViewById(R.id.no_content_body)
        )

        val bodyBoldFont = fontsProvider.bodyBoldFont
        bodyBoldFont.applyToViews(
            requireView().findViewById<TextView>(R.id.no_content_title)
        )

        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing)?.setCollapsedTitleTypeface(bodyBoldFont)

        // titleFont may be null, and then the expanded title keeps its default typeface while the
        // collapsed title still gets bodyBoldFont.
        fontsProvider.titleFont?.apply {
            requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing)?.setExpandedTitleTypeface(this)
        }
    }

    override fun applyColors() {
        // The same default text color is used for both the expanded and the collapsed title.
        colorsProvider.defaultTextColor.apply {
            requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing)?.setExpandedTitleColor(this)
            requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing)?.setCollapsedTitleTextColor(this)
        }
    }

    override fun onResume() {
        super.onResume()
        setDarkSystemBar(true)
    }

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun getViewForBind() = this

    override fun setList(list: List<CategoryInfoEntity>, isGecinaBuilding: Boolean) {
        // Exactly one of the grid and the no-results group is visible. An empty list hides the
        // grid and shows the group.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).setVisible(list.isNotEmpty())
        requireView().findViewById<Group>(R.id.no_results_group).setVisible(list.isEmpty())
        adapter?.submitList(list)
    }

    override fun updateDefaultBuilding() {
        // Clearing the adapter first removes the previous building's entries before the presenter
        // reloads content.
        adapter?.submitList(null)
        presenter.onViewCreated()
    }

    private fun addOnScrollListener(layoutManager: LinearLayoutManager, list: RecyclerView) {
        // Each onLoadMore page number from the listener is passed to the presenter as the page of
        // home screen content to load.
        onScrollListener = object : RecyclerOnScrollListenerAdapter(layoutManager) {
            override fun onLoadMore(currentPage: Int) {
                presenter.loadHomeScreenContent(currentPage)
            }
        }

        list.addOnScrollListener(onScrollListener)
    }

    override fun displayFilters(filters: List<FilterOption>) {
        // Options whose title is null or blank are dropped and the rest are joined with the
        // localized comma. For example, "Food", "" and "Events" give "Food" and "Events" joined by
        // that delimiter. The group is shown even when the joined text is empty.
        requireView().findViewById<TextView>(R.id.filters_name).text =
            filters.filter { !it?.title.isNullOrBlank() }.map { it?.title }.joinToString(separator = getString(R.string.delimiter_comma))
        requireView().findViewById<Group>(R.id.filters_group).setVisible(true)

    }

    override fun resetFilters() {
        // The filter bar is hidden here before the presenter clears its own filter state.
        requireView().findViewById<Group>(R.id.filters_group).setVisible(false)
        presenter.resetFilters()
    }

    override fun showLoading() {
        showActivityProgress(true)
    }

    override fun hideLoading() {
        showActivityProgress(false)
    }

    override fun getLocalizationKeys(): List<String> {
        // These keys must match the ones setLocalization reads. A key missing from the returned
        // map yields null text.
        return listOf(
            "nav_bottom_Discover",
            "Filter",
            "Discover_no_content",
            "No_filter_result_body")
    }

    override fun setLocalization(texts: Map<String, String>) {
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing).title = texts["nav_bottom_Discover"]
        requireView().findViewById<TextView>(R.id.filter)?.text = texts["Filter"]
        requireView().findViewById<TextView>(R.id.no_content_title)?.text = texts["Discover_no_content"]
        requireView().findViewById<TextView>(R.id.no_content_body)?.text = texts["No_filter_result_body"]

    }

    /**
     * Forwards a category chosen outside this screen to the presenter.
     */
    fun setCategoryFilter(categoryName: FilterOption) {
        presenter.setCategoryFilter(categoryName)
    }

    private val component: DiscoverComponent
        get() = componentHolder.value

    private fun setClickListeners() {
        requireView().findViewById<TextView>(R.id.filter).setOnClickListener {
            presenter.handleOpenFilterClick()
        }

        requireView().findViewById<ImageButton>(R.id.reset_filter).setOnClickListener {
            resetFilters()
        }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result carrying data for FILTERS_REQUEST_CODE is applied, so a cancelled
        // filters screen leaves the filters unchanged. A missing extra becomes an empty list
        // through orEmpty.
        if (requestCode == FILTERS_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            presenter.applyFilters(
                data.getParcelableArrayListExtra<FilterOption>(FiltersActivity.SELECTED_FILTER_CATEGORIES_ARG_KEY).orEmpty(),
                data.getParcelableArrayListExtra<FilterOption>(FiltersActivity.SELECTED_FILTER_CONTENT_TYPES_ARG_KEY).orEmpty()
            )
        }
    }

    companion object {
        /**
         * onActivityResult compares requestCode against this value to recognize the result from
         * the filters screen.
         */
        const val FILTERS_REQUEST_CODE = 1001
    }



}
