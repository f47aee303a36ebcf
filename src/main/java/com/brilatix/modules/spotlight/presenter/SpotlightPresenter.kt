/*
 * Once localization has been requested, the default building is fetched and paging starts at
 * FIRST_PAGE. Each non-empty page is sent to the view and starts the request for the next one.
 * Every subscription goes into one CompositeDisposable, so unbindView ends both the building fetch
 * and the paging chain.
 */
package com.brilatix.modules.spotlight.presenter

import android.view.View
import com.brilatix.core.data.repository.Status
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.entities.homecontent.CategoryInfoEntity
import com.brilatix.modules.spotlight.contract.SpotlightContract
import com.brilatix.services.BuildingsPublicRepository
import com.brilatix.services.SpotlightRepository
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/** The default building's spotlight categories, page after page until an empty one. */
class SpotlightPresenter @Inject constructor(
    private val router: SpotlightContract.Router,
    private val buildingsPublicRepository: BuildingsPublicRepository,
    private val spotlightRepository: SpotlightRepository,
    private val localizationProvider: LocalizedStringsProvider
) : SpotlightContract.Presenter {

    private var view: SpotlightContract.View? = null
    private val disposables = CompositeDisposable()

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        this.view = view as? SpotlightContract.View
    }

    override fun unbindView() {
        // clear disposes the subscriptions without closing the container, so a later bind and
        // onViewCreated can add subscriptions again.
        disposables.clear()
        view = null
    }

    override fun onViewCreated() {
        loadLocalization(view?.localizationKeys)
        disposables.add(
            buildingsPublicRepository.getDefaultBuilding()
                .withDefaultProgressObserver(view)
                .subscribe({ building -> loadPage(building.uuid.orEmpty(), FIRST_PAGE) }, { Timber.e(it) })
        )
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let { localizationProvider.getValues(it) { strings -> view?.setLocalization(strings) } }
    }

    private fun loadPage(buildingUuid: String, page: Int) {
        disposables.add(
            spotlightRepository.loadSpotlightContent(buildingUuid, page)
                .filter { it.status != Status.LOADING }
                .firstOrError()
                .withDefaultProgressObserver(view)
                .subscribe({ resource ->
                    val categories = resource.data.orEmpty()
                    // Null or empty data ends paging. For example, items on pages 1 and 2 and none
                    // on page 3 make three requests and two setCategories calls.
                    if (categories.isNotEmpty()) {
                        view?.setCategories(categories)
                        loadPage(buildingUuid, page + 1)
                    }
                }, { Timber.e(it) })
        )
    }

    override fun handleArticleClick(article: CategoryInfoEntity, sharedElements: Map<View, String>) {
        router.openArticle(article, sharedElements)
    }

    private companion object {
        const val FIRST_PAGE = 1
    }
}
