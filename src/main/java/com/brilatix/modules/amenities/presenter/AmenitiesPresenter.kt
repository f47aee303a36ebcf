/*
 * Drives the amenities screen: once the view is created, it requests localized texts and page 0,
 * and later pages come from the view calling loadData. Each page result, or null on error, goes to
 * whichever view is bound when it arrives. bindView must come before onViewCreated, or the
 * localization keys are missing and page 0 is dropped. All load subscriptions sit in one
 * CompositeDisposable.
 */
package com.brilatix.modules.amenities.presenter

import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.entities.amenities.AmenityEntity
import com.brilatix.modules.amenities.contract.AmenitiesContract
import com.brilatix.services.AmenitiesRepository
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

class AmenitiesPresenter @Inject constructor(
    private val router: AmenitiesContract.Router,
    private val amenitiesRepository: AmenitiesRepository,
    private val localizationProvider: LocalizedStringsProvider
) : AmenitiesContract.Presenter {

    private var view: AmenitiesContract.View? = null
    private val disposables = CompositeDisposable()

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        // A view that does not implement the contract leaves view null, so every view call becomes
        // a no-op.
        this.view = view as? AmenitiesContract.View
    }

    override fun unbindView() {
        // Uses clear rather than dispose, so the same presenter can load again after a later
        // bindView.
        disposables.clear()
        view = null
    }

    override fun onViewCreated() {
        loadLocalization(view?.localizationKeys)
        loadData(FIRST_PAGE)
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let {
            localizationProvider.getValues(it) { texts -> view?.setLocalization(texts) }
        }
    }

    /** The first page shows the screen's progress; later pages load while the list stays shown. */
    override fun loadData(page: Int) {
        disposables.add(
            amenitiesRepository.loadAmenities(page)
                .withDefaultProgressObserver(if (page == FIRST_PAGE) view else null)
                .subscribe(
                    { categories -> view?.setCategories(categories) },
                    { error ->
                        Timber.e(error)
                        // Null, not an empty list, marks a failed page, which keeps it apart from
                        // the empty page that ends paging.
                        view?.setCategories(null)
                    }
                )
        )
    }

    override fun handleAmenityClick(amenity: AmenityEntity) {
        router.openAmenityDetails(amenity)
    }

    private companion object {
        const val FIRST_PAGE = 0
    }
}
