/*
 * Builds the filters screen from the default building's content. It fetches every page of home
 * content, collects the distinct category names into one group, and adds a fixed group of content
 * types. Option clicks update two selection lists seeded by setPreselectedFilters, and
 * applyFilters hands both lists to the router. Subscriptions are cleared on unbind.
 */
package com.brilatix.modules.filters.presenter

import android.content.Context
import com.brilatix.R
import com.brilatix.app.data.homecontent.repositories.HomeScreenContentRepositoryImpl.HomeScreenContentAllEntitiesException
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.entities.homecontent.CategoryDataEntity
import com.brilatix.modules.filters.FilterContentType
import com.brilatix.modules.filters.FilterItemType
import com.brilatix.modules.filters.adapter.FilterItem
import com.brilatix.modules.filters.adapter.FilterOption
import com.brilatix.modules.filters.contract.FiltersContract
import com.brilatix.services.BuildingsPublicRepository
import com.brilatix.services.HomeScreenContentRepository
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/** Offers the building's content categories and the content types, and hands the checked ones back. */
class FiltersPresenter @Inject constructor(
    private val router: FiltersContract.Router,
    private val context: Context,
    private val buildingsPublicRepository: BuildingsPublicRepository,
    private val homeScreenContentRepository: HomeScreenContentRepository,
    private val localizationProvider: LocalizedStringsProvider
) : FiltersContract.Presenter {

    private var view: FiltersContract.View? = null
    private val disposables = CompositeDisposable()

    /**
     * Options chosen so far, kept one per title. They are seeded by setPreselectedFilters, changed
     * by option clicks, and held apart from the groups' own check state.
     */
    private val selectedCategories = mutableListOf<FilterOption>()
    private val selectedContentTypes = mutableListOf<FilterOption>()

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        this.view = view as? FiltersContract.View
    }

    override fun unbindView() {
        disposables.clear()
        view = null
    }

    override fun onViewCreated() {
        loadLocalization(view?.localizationKeys)
        // loadCategories asks for one page after another. When page 3 fails with
        // HomeScreenContentAllEntitiesException, that page counts as empty and pages 1 and 2 are
        // joined in order. Any other error is only logged, a missing building uuid becomes empty,
        // and progress covers the whole paged load.
        disposables.add(
            buildingsPublicRepository.getDefaultBuilding()
                .flatMap { building -> loadCategories(building.uuid.orEmpty(), FIRST_PAGE) }
                .withDefaultProgressObserver(view)
                .subscribe({ categories -> view?.setFiltersItems(createFilterItems(categories)) }, { Timber.e(it) })
        )
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let { localizationProvider.getValues(it) { strings -> view?.setLocalization(strings) } }
    }

    /** Every page of the building's content, up to the first past the end. */
    private fun loadCategories(buildingUuid: String, page: Int): Single<List<CategoryDataEntity>> =
        homeScreenContentRepository.loadHomeScreenContent(buildingUuid, page)
            .firstOrError()
            .flatMap { resource ->
                loadCategories(buildingUuid, page + 1).map { resource.data.orEmpty() + it }
            }
            .onErrorResumeNext { error ->
                if (error is HomeScreenContentAllEntitiesException) Single.just(emptyList()) else Single.error(error)
            }

    /**
     * Categories without a name are dropped and repeated names kept once, e.g. A, B, A gives
     * options A and B. Content types list every FilterContentType by title.
     */
    private fun createFilterItems(categories: List<CategoryDataEntity>) = listOf(
        FilterItem(
            FilterItemType.CATEGORY,
            context.getString(R.string.filters_categories),
            categories.mapNotNull { it.name }.distinct().map { FilterOption(it) }
        ),
        FilterItem(
            FilterItemType.CONTENT_TYPE,
            context.getString(R.string.filters_content_types),
            FilterContentType.values().map { FilterOption(it.title) }
        )
    )

    /**
     * Replaces both selections rather than merging into them.
     */
    override fun setPreselectedFilters(categories: List<FilterOption>?, contentTypes: List<FilterOption>?) {
        selectedCategories.clear()
        selectedCategories.addAll(categories.orEmpty())
        selectedContentTypes.clear()
        selectedContentTypes.addAll(contentTypes.orEmpty())
    }

    override fun onOptionsItemClick(isChecked: Boolean, group: CheckedExpandableGroup, childIndex: Int) {
        val option = group.items[childIndex] as FilterOption
        // Any group that is not a content-type FilterItem, including a plain
        // CheckedExpandableGroup, updates the categories.
        val selected = if ((group as? FilterItem)?.type == FilterItemType.CONTENT_TYPE) selectedContentTypes else selectedCategories
        // Removing by title first keeps at most one entry per title. Repeated checks add no
        // duplicates, and an uncheck drops the entry even when the instance differs.
        selected.removeAll { it.title == option.title }
        if (isChecked) selected.add(option)
    }

    override fun applyFilters() {
        // Passes the live lists, which the router copies into ArrayLists for the result intent.
        router.applyFilters(selectedCategories, selectedContentTypes)
    }

    override fun handleCancelClick() {
        router.finish()
    }

    private companion object {
        const val FIRST_PAGE = 1
    }
}
