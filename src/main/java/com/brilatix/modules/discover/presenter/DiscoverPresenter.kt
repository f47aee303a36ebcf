/*
 * Presenter for the discover grid. On view creation it loads every content page of the default
 * building into categories. Each filter change re-runs showContent over that cached list without
 * reloading. Article taps send a tracking event first and open the article whether the event
 * succeeds or fails.
 */
package com.brilatix.modules.discover.presenter

import android.view.View
import com.brilatix.app.data.homecontent.repositories.HomeScreenContentRepositoryImpl.HomeScreenContentAllEntitiesException
import com.brilatix.app.data.track.entities.TrackContentType
import com.brilatix.core.entities.track.TrackEventType
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.entities.homecontent.CategoryDataEntity
import com.brilatix.entities.homecontent.CategoryInfoEntity
import com.brilatix.entities.track.TrackEntity
import com.brilatix.modules.articleview.ArticleType
import com.brilatix.modules.discover.contract.DiscoverContract
import com.brilatix.modules.filters.FilterContentType
import com.brilatix.modules.filters.adapter.FilterOption
import com.brilatix.services.BuildingsPublicRepository
import com.brilatix.services.HomeScreenContentRepository
import com.brilatix.services.TrackRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/**
 * The building's content as one grid, narrowed to the chosen categories and content types (none
 * chosen in a group means all of it).
 */
class DiscoverPresenter @Inject constructor(
    private val router: DiscoverContract.Router,
    private val buildingsPublicRepository: BuildingsPublicRepository,
    private val homeScreenContentRepository: HomeScreenContentRepository,
    private val trackRepository: TrackRepository,
    private val localizationProvider: LocalizedStringsProvider
) : DiscoverContract.Presenter {

    private var view: DiscoverContract.View? = null
    private val disposables = CompositeDisposable()

    /**
     * Holds all loaded categories. A first-page load replaces it and any other page appends to it;
     * showContent reads only this list.
     */
    private var categories: List<CategoryDataEntity> = emptyList()
    private val selectedCategories = mutableListOf<FilterOption>()
    private val selectedContentTypes = mutableListOf<FilterOption>()

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        this.view = view as? DiscoverContract.View
    }

    override fun unbindView() {
        disposables.clear()
        view = null
    }

    override fun onViewCreated() {
        loadLocalization(view?.localizationKeys)
        loadHomeScreenContent(FIRST_PAGE)
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let { localizationProvider.getValues(it) { strings -> view?.setLocalization(strings) } }
    }

    override fun loadHomeScreenContent(page: Int) {
        // The default building's uuid selects the content to load, or an empty string when the
        // uuid is null. Progress shows on the view until every page has arrived.
        disposables.add(
            buildingsPublicRepository.getDefaultBuilding()
                .flatMap { building -> loadPages(building.uuid.orEmpty(), page) }
                .withDefaultProgressObserver(view)
                .subscribe({ loaded ->
                    categories = if (page == FIRST_PAGE) loaded else categories + loaded
                    showContent()
                }, { Timber.e(it) })
        )
    }

    /**
     * Loads page after page recursively and concatenates them in order until the repository fails
     * with HomeScreenContentAllEntitiesException, which ends the list with nothing. For example,
     * if pages 1 to 3 hold content and page 4 raises that exception, the result is pages 1, 2 and
     * 3 in that order. Any other error fails the whole Single.
     */
    private fun loadPages(buildingUuid: String, page: Int): Single<List<CategoryDataEntity>> =
        homeScreenContentRepository.loadHomeScreenContent(buildingUuid, page)
            .firstOrError()
            .flatMap { resource -> loadPages(buildingUuid, page + 1).map { resource.data.orEmpty() + it } }
            .onErrorResumeNext { error ->
                if (error is HomeScreenContentAllEntitiesException) Single.just(emptyList()) else Single.error(error)
            }

    private fun showContent() {
        val categoryNames = selectedCategories.map { it.title }
        // Selected content types are matched to FilterContentType by title and turned into the
        // type names that content items carry.
        val typeNames = FilterContentType.values()
            .filter { type -> selectedContentTypes.any { it.title == type.title } }
            .map { it.typeName }
        // An empty selection in a group keeps everything, so categories A and B with no types
        // selected keep every item of A and B. An item found under two chosen categories appears
        // once, at its first position.
        val content = categories
            .filter { categoryNames.isEmpty() || it.name in categoryNames }
            .flatMap { it.contents.orEmpty() }
            .filter { typeNames.isEmpty() || it.type in typeNames }
            .distinctBy { it.uuid }
        // This presenter always passes false as the second argument.
        view?.setList(content, false)
    }

    override fun handleItemClick(item: CategoryInfoEntity, sharedElements: Map<View, String>) {
        // Known article types are mapped to the display names of TrackContentType POST, EVENT and
        // DEAL; any other type is sent as is.
        val event = TrackEntity(
            eventType = TrackEventType.CONTENT_CLICKED,
            attributes = mapOf(
                "content_type" to when (item.type) {
                    ArticleType.POST.typeName -> TrackContentType.POST.displayName
                    ArticleType.EVENT_POST.typeName -> TrackContentType.EVENT.displayName
                    ArticleType.OFFER.typeName -> TrackContentType.DEAL.displayName
                    else -> item.type
                },
                "content_uuid" to item.uuid
            )
        )
        // The article opens once the event call ends, on either outcome, so tracking does not hold
        // back navigation. A failure is logged at info level.
        disposables.add(trackRepository.sendEvent(event)
            .subscribe({ router.openArticle(item, sharedElements) }, { throwable ->
                router.openArticle(item, sharedElements)
                Timber.i(throwable)
            }))
    }

    override fun resetFilters() {
        selectedCategories.clear()
        selectedContentTypes.clear()
        showContent()
    }

    override fun setCategoryFilter(categoryName: FilterOption) {
        // Replaces every filter with this one category and clears content types, dropping earlier
        // choices.
        applyFilters(listOf(categoryName), emptyList())
    }

    override fun handleOpenFilterClick() {
        router.openFilters(selectedCategories, selectedContentTypes)
    }

    /**
     * Selections are replaced, not merged. With both lists empty the view clears its filter
     * display; otherwise it gets the categories followed by the content types.
     */
    override fun applyFilters(categories: List<FilterOption>, contentTypes: List<FilterOption>) {
        selectedCategories.clear()
        selectedCategories.addAll(categories)
        selectedContentTypes.clear()
        selectedContentTypes.addAll(contentTypes)
        val filters = selectedCategories + selectedContentTypes
        if (filters.isEmpty()) view?.resetFilters() else view?.displayFilters(filters)
        showContent()
    }

    private companion object {
        const val FIRST_PAGE = 1
    }
}
