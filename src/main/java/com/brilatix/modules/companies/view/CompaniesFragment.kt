/*
 * Shows a paged list of companies in a screen with a collapsing toolbar. Loading goes through the
 * presenter, and this view merges each delivered page into the adapter's list. onViewCreated asks
 * for the first page with the filter taken from the arguments. It then installs a scroll listener
 * that asks for later pages with the same filter. The presenter answers through setCompanies,
 * which uses the shared onScrollListener field to stop paging once an empty page arrives.
 */
package com.brilatix.modules.companies.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseFragment
import com.brilatix.core.utils.extensions.applyToCollapsingToolbar
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.enableBackButton
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.core.utils.extensions.getStatusBarHeight
import com.brilatix.entities.company.CompanyEntity
import com.brilatix.modules.amenities.adapter.RecyclerOnScrollListenerAdapter
import com.brilatix.modules.companies.adapter.CompaniesAdapter
import com.brilatix.modules.companies.contract.CompaniesContract
import com.brilatix.modules.companies.di.CompaniesComponent
import com.brilatix.modules.companies.di.DaggerCompaniesComponent
import com.brilatix.modules.companies.presenter.CompaniesPresenter
import kotlinx.android.synthetic.main.fragment_companies.*

class CompaniesFragment : BaseFragment<CompaniesPresenter, CompaniesContract.View>(), CompaniesContract.View {

    companion object {

        /**
         * Argument key under which callers pass the company-type filter string to the presenter.
         */
        const val ARGUMENT_FILTERED_TYPES = "filteredTypes"

        fun newInstance(arguments: Bundle? = null) = CompaniesFragment().apply {
            this.arguments = arguments
        }
    }

    private val component: CompaniesComponent by lazy {
        // Built on first use, from injectDependencies; the cast assumes the hosting activity's
        // application is HqoApplication and throws otherwise.
        DaggerCompaniesComponent.factory().create(
            (activity?.application as HqoApplication).component, this
        )
    }

    private lateinit var onScrollListener: RecyclerOnScrollListenerAdapter

    private val adapter: CompaniesAdapter by lazy { CompaniesAdapter(this) }

    override val layoutId: Int = R.layout.fragment_companies

    override fun applyColors() {}

    override fun applyFonts() {
        fontsProvider.bodyFont.applyToViews(no_content_title)
        fontsProvider.applyToCollapsingToolbar(collapsing)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? AppCompatActivity)?.enableBackButton(toolbar)
        // Navigation closes the whole hosting activity rather than popping only this fragment.
        toolbar.setNavigationOnClickListener { requireActivity().finish() }

        // No page is passed here, so the presenter's default page applies; a missing filter
        // argument yields null.
        presenter.loadData(filteredTypes = arguments?.getString(ARGUMENT_FILTERED_TYPES, null))

        val layoutManager = LinearLayoutManager(requireContext())

        recycler_view.layoutManager = layoutManager
        // Resolves to the private extension below, because RecyclerView's own member expects an
        // OnScrollListener, not a LinearLayoutManager.
        recycler_view.addOnScrollListener(layoutManager)
        recycler_view.adapter = adapter

        setToolbarMargins()
    }

    override fun onResume() {
        super.onResume()
        // Re-applied on every resume so the dark system bar is restored when returning to this
        // screen.
        setDarkSystemBar(true)
    }

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun getViewForBind(): CompaniesContract.View = this

    override fun showLoading() {
        showActivityProgress(true)
    }

    override fun hideLoading() {
        showActivityProgress(false)
    }

    override fun getLocalizationKeys(): List<String> = listOf(
        "Company_Directory",
        "Companies_no_content"
    )

    override fun setLocalization(texts: Map<String, String>) {
        (requireActivity() as? AppCompatActivity)?.title = texts["Company_Directory"]
        no_content_title?.text = texts["Companies_no_content"]
    }

    // Pushes the toolbar below the status bar
    private fun setToolbarMargins() {
        // The margin is added to the current value, so each call pushes the toolbar down by
        // another status-bar height; the cast requires the toolbar to sit inside a
        // CollapsingToolbarLayout.
        toolbar.layoutParams = (toolbar.layoutParams as CollapsingToolbarLayout.LayoutParams).apply {
            topMargin += requireContext().getStatusBarHeight()
        }
    }

    // Null leaves the shown list untouched but still refreshes visibility; an empty page ends
    // paging. For example, shown [A(uuid1), C(uuid3)] plus page [B(uuid2), A(uuid1)] appends to
    // [A, C, B, A]. distinctBy then keeps the first A, giving [A, C, B], and sorting by name gives
    // [A, B, C].
    override fun setCompanies(companies: List<CompanyEntity>?) {
        val existingItemsList = adapter.currentList
        val mutableExistingItemsList = existingItemsList.toMutableList()

        if (companies != null) {
            if (companies.isEmpty()) {
                onScrollListener.stopLoadingOnEmptyResult()
            }

            // Merge the new page into the shown list, dropping duplicates by uuid
            mutableExistingItemsList.addAll(companies)
            val mutableDistinctExistingItemsList =
                mutableExistingItemsList.distinctBy { it.uuid }.toMutableList()
            // A list of zero or one items is already in order, so sorting is skipped.
            if (mutableDistinctExistingItemsList.size > 1) {
                mutableDistinctExistingItemsList.sortBy { it.name }
            }
            adapter.submitList(mutableDistinctExistingItemsList)
        }

        // The list and the empty-state title are toggled oppositely, so exactly one of them is
        // shown.
        recycler_view.setVisible(adapter.currentList.isNotEmpty())
        no_content_title?.setVisible(adapter.currentList.isEmpty())
    }

    private fun RecyclerView.addOnScrollListener(layoutManager: LinearLayoutManager) {
        onScrollListener = object : RecyclerOnScrollListenerAdapter(layoutManager) {
            // The page number comes from the listener; re-reading the filter keeps every later
            // page under the same filter as the first load.
            override fun onLoadMore(currentPage: Int) {
                presenter.loadData(
                    page = currentPage,
                    filteredTypes = arguments?.getString(ARGUMENT_FILTERED_TYPES, null)
                )
            }
        }
        addOnScrollListener(onScrollListener)
    }
}
