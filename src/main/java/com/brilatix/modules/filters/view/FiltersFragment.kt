/*
 * Shows filter groups as an expandable list of checkable options, sends option, cancel and apply
 * clicks to the presenter, and restores options that were preselected through the fragment
 * arguments. The presenter supplies the groups through setFiltersItems. That method stores the
 * list, builds a new adapter and then runs handlePreselectedFilters. The preselected options are
 * passed to the presenter and also checked in the adapter, so the presenter's state and the list's
 * checkmarks start out the same. This order matters because the preselection step reads both the
 * stored list and the adapter that was just attached.
 */
package com.brilatix.modules.filters.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseToolbarFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.modules.filters.FilterItemType
import com.brilatix.modules.filters.adapter.FilterItem
import com.brilatix.modules.filters.adapter.FilterOption
import com.brilatix.modules.filters.adapter.FiltersAdapter
import com.brilatix.modules.filters.contract.FiltersContract
import com.brilatix.modules.filters.di.DaggerFiltersComponent
import com.brilatix.modules.filters.di.FiltersComponent
import com.brilatix.modules.filters.presenter.FiltersPresenter
import com.thoughtbot.expandablecheckrecyclerview.listeners.OnCheckChildClickListener
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup

class FiltersFragment : BaseToolbarFragment<FiltersPresenter, FiltersContract.View>(), FiltersContract.View {

    override val toolbarId: Int = com.pikefour.R.id.toolbar

    override val layoutId: Int = R.layout.fragment_filters

    /**
     * Built on first use, which must happen while an activity is attached and its application is
     * an HqoApplication, because the non-null cast fails otherwise.
     */
    private val component: FiltersComponent by lazy { DaggerFiltersComponent.factory().create((activity?.application as HqoApplication).component, this) }

    /**
     * Kept so checkTypeGroup can find the group index for each FilterItemType. It stays null until
     * the presenter first supplies items.
     */
    private var filterItems: List<FilterItem>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        (activity as? AppCompatActivity)
            ?.supportActionBar
            ?.setDisplayHomeAsUpEnabled(false)
    }

    override fun applyFonts() {
        fontsProvider.getBodyBoldFont()
            .applyToViews(requireView().findViewById<TextView>(R.id.title))
        fontsProvider.getBodyRegularFont()
            .applyToViews(
                requireView().findViewById<TextView>(R.id.cancel),
                requireView().findViewById<TextView>(R.id.apply)
            )
    }

    override fun applyColors() {
        colorsProvider.getDefaultTextColor()
            .setColorToViews(requireView().findViewById<TextView>(R.id.title))
    }

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun getViewForBind(): FiltersContract.View = this

    override fun setFiltersItems(items: List<FilterItem>) {
        // Stored before handlePreselectedFilters runs, because checkTypeGroup returns early while
        // this is null.
        filterItems = items
        requireView().findViewById<RecyclerView>(R.id.filters_list)?.let {
            // Each call replaces the adapter, so any earlier checkmarks are dropped and only the
            // preselected ones below are applied again.
            it.adapter = FiltersAdapter(context, items, fontsProvider, colorsProvider).apply {
                setChildClickListener(object : OnCheckChildClickListener {
                    override fun onCheckChildCLick(
                        view: View?,
                        isChecked: Boolean,
                        group: CheckedExpandableGroup,
                        childIndex: Int
                    ) {
                        presenter.onOptionsItemClick(isChecked, group, childIndex)
                    }
                })
            }
        }
        // Must follow the adapter assignment, because checkPreselectedItems finds the adapter
        // through the RecyclerView and does nothing if it is not a FiltersAdapter.
        handlePreselectedFilters()
    }

    override fun showLoading() {
        showActivityProgress(true)
    }

    override fun hideLoading() {
        showActivityProgress(false)
    }

    /**
     * These keys must match the map lookups in setLocalization. A key absent from the map sets
     * that view's text to null.
     */
    override fun getLocalizationKeys(): List<String> = listOf("Cancel", "Filters", "Apply")

    override fun setLocalization(texts: Map<String, String>) {
        requireView().findViewById<TextView>(R.id.cancel)?.text = texts["Cancel"]
        requireView().findViewById<TextView>(R.id.title)?.text = texts["Filters"]
        requireView().findViewById<TextView>(R.id.apply)?.text = texts["Apply"]
    }

    private fun handlePreselectedFilters() {
        val preselectedCategories =
            arguments?.getParcelableArrayList<FilterOption>("selected_filter_categories")
        val preselectedContentTypes =
            arguments?.getParcelableArrayList<FilterOption>("selected_filter_content_types")
        // Either list may be missing. The presenter is told only when at least one exists, and a
        // missing list passes through as null.
        if (preselectedCategories != null || preselectedContentTypes != null) {
            presenter.setPreselectedFilters(preselectedCategories, preselectedContentTypes)
            checkPreselectedItems(preselectedCategories, preselectedContentTypes)
        }
    }

    private fun checkPreselectedItems(
        preselectedCategories: List<FilterOption>?,
        preselectedContentTypes: List<FilterOption>?
    ) {
        val adapter = requireView().findViewById<RecyclerView>(R.id.filters_list).adapter as? FiltersAdapter
        adapter?.let {
            checkTypeGroup(it, preselectedCategories, FilterItemType.CATEGORY)
            checkTypeGroup(it, preselectedContentTypes, FilterItemType.CONTENT_TYPE)
        }
    }

    // Checks the options of the group of the given type whose titles match a preselected option.
    private fun checkTypeGroup(
        adapter: FiltersAdapter,
        preselectedList: List<FilterOption>?,
        itemType: FilterItemType
    ) {
        // An empty or missing list checks nothing in that group.
        if (preselectedList.isNullOrEmpty() || filterItems == null) {
            return
        }
        // Takes the first group whose type matches. For example, groups [CATEGORY, CONTENT_TYPE]
        // give 1 for CONTENT_TYPE.
        val groupIndex = filterItems!!.indexOfFirst {
            it.type == itemType
        }
        // Only a group whose items are an ArrayList is walked. For any other list type, the safe
        // cast gives null and no option is checked.
        val items = filterItems!![groupIndex].items as? ArrayList<FilterOption>
        items?.forEachIndexed { i, it ->
            if (preselectedList.any { p -> p.title == it.title }) {
                adapter.checkChild(true, groupIndex, i)
            }
        }
    }

    private fun setListeners() {
        // Runs from onViewCreated after super, so the view already exists when requireView is
        // called.
        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener { presenter.handleCancelClick() }
        requireView().findViewById<TextView>(R.id.apply).setOnClickListener { presenter.applyFilters() }
    }

    companion object {
        fun newInstance(
            preselectedCategories: List<FilterOption>?,
            preselectedContentTypes: List<FilterOption>?
        ): FiltersFragment = FiltersFragment().apply {
            // These keys must stay identical to the ones read in handlePreselectedFilters. A null
            // list is stored as null and read back as null.
            arguments = bundleOf(
                "selected_filter_categories" to preselectedCategories,
                "selected_filter_content_types" to preselectedContentTypes,
            )
        }
    }
}
