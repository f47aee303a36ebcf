/*
 * Shows spotlight categories under a collapsing toolbar and acts as the view that
 * SpotlightPresenter drives. onAttach takes the parent fragment as the navigation callback.
 * onViewCreated wires the toolbar and creates the categories adapter, whose article taps go back
 * to the presenter. The presenter pushes data through setCategories, which merges it into what is
 * already shown. updateDefaultBuilding clears the list before asking the presenter to load again.
 * The lazily built Dagger component is used only by injectDependencies.
 */
package com.brilatix.modules.spotlight.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseToolbarFragment
import com.brilatix.core.utils.extensions.toTransitionPair
import com.brilatix.entities.homecontent.CategoryDataEntity
import com.brilatix.entities.homecontent.CategoryInfoEntity
import com.brilatix.modules.main.ChildFragmentCallback
import com.brilatix.modules.main.ParentFragmentCallback
import com.brilatix.modules.spotlight.adapter.SpotlightCategoriesAdapter
import com.brilatix.modules.spotlight.contract.SpotlightContract
import com.brilatix.modules.spotlight.di.DaggerSpotlightComponent
import com.brilatix.modules.spotlight.di.SpotlightComponent
import com.brilatix.modules.spotlight.presenter.SpotlightPresenter

class SpotlightFragment : BaseToolbarFragment<SpotlightPresenter, SpotlightContract.View>(),
    SpotlightContract.View, ParentFragmentCallback {

    override val toolbarId: Int
        get() = com.pikefour.R.id.toolbar

    override val layoutId: Int = R.layout.fragment_spotlight

    /**
     * Must first be read while attached to an activity whose application is an HqoApplication,
     * because the cast throws when the activity is null or the type differs.
     */
    private val component: SpotlightComponent by lazy {
        DaggerSpotlightComponent.factory().create(
            (activity?.application as HqoApplication).component,
            this
        )
    }

    private var callback: ChildFragmentCallback? = null
    private var categoryAdapter: SpotlightCategoriesAdapter? = null

    private val title: String? get() {
        return arguments?.getString("title")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment must implement ChildFragmentCallback, because with no parent or
        // another type this cast throws instead of leaving callback null.
        callback = parentFragment as ChildFragmentCallback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        callback?.let {
            it.enableHomeButton(requireView().findViewById<Toolbar>(R.id.toolbar))
            it.initDrawer(requireView().findViewById<Toolbar>(R.id.toolbar))
        }

        // A null tapped view gives an empty transition map, so the presenter still gets the
        // article but no shared-element pair.
        categoryAdapter = SpotlightCategoriesAdapter({ article, view ->
            presenter.handleArticleClick(article, view?.let { mapOf(it.toTransitionPair()) }.orEmpty())
        }, fontsProvider, colorsProvider)

        requireView().findViewById<RecyclerView>(R.id.content_list)?.adapter = categoryAdapter
    }

    override fun applyColors() {
    }

    override fun applyFonts() {
        fontsProvider
            .getBodyBoldFont()
            ?.apply {
                requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing)?.setCollapsedTitleTypeface(this)
            }

        fontsProvider
            .getTitleFont()
            ?.apply {
                requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing)?.setExpandedTitleTypeface(this)
            }
    }

    override fun onResume() {
        super.onResume()
        setDarkSystemBar(true)
    }

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun getViewForBind(): SpotlightContract.View {
        return this
    }

    /**
     * The list is emptied first so that the next setCategories merge starts from nothing instead
     * of keeping the previous building's categories.
     */
    override fun updateDefaultBuilding() {
        categoryAdapter?.submitList(null)
        presenter.onViewCreated()
    }

    override fun showLoading() {
        showActivityProgress(true)
    }

    override fun hideLoading() {
        showActivityProgress(false)
    }

    override val subscribeToBackPressedDispatcher: Boolean = false

    /**
     * For example, if the current list is [A(uuid 1, order 2)] and the new list is [A'(uuid 1,
     * order 0), B(uuid 2, order 1)], then A' is dropped as a duplicate uuid and the result is [B,
     * A]. A null argument, or an adapter that has not been created yet, submits nothing.
     */
    override fun setCategories(categories: List<CategoryDataEntity>?) {
        val currentList = categoryAdapter?.currentList?.toMutableList()

        categories?.let { newCategories ->
            // Appends the new categories and keeps only the first entry per uuid
            val mergedList = currentList
                ?.apply { addAll(newCategories) }
                ?.distinctBy { it.uuid }
                ?.toMutableList()
                ?.apply { sortBy { it.order } }

            categoryAdapter?.submitList(mergedList)
        }
    }

    override fun getLocalizationKeys(): List<String> {
        return listOf(
            "Discover_Screen_animatedText"
        )
    }

    override fun setLocalization(texts: Map<String, String>) {
        // A non-blank "title" argument takes precedence over the localized text. If that key is
        // also missing from texts, the title is set to null.
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing).title = when {
            title.isNullOrBlank().not() -> title
            else -> texts["Discover_Screen_animatedText"]
        }
    }
}
