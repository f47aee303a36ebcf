/*
 * Runs the delivery vendor list. After the fragment binds itself, onViewCreated requests localized
 * strings and loadVendors fetches vendors for a building and order type, pushing the results to
 * the view. Every subscription goes into one CompositeDisposable, which unbindView clears before
 * dropping the view, so pending loads stop with the screen. A vendor tap logs an analytics event
 * and then opens that vendor's menu through the router.
 */
package com.brilatix.orderahead.modules.delivery.presenter

import com.brilatix.core.di.EmbraceEventsListener
import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.orderahead.data.services.OrderAheadRepository
import com.brilatix.orderahead.entities.company.CompanyEntity
import com.brilatix.orderahead.modules.delivery.contract.DeliveryContract
import com.brilatix.orderahead.modules.delivery.router.DeliveryRouter
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

class DeliveryPresenter @Inject constructor(
    private val router: DeliveryRouter,
    private val embraceEventsListener: EmbraceEventsListener,
    private val repository: OrderAheadRepository,
    private val localizedStringsProvider: LocalizedStringsProvider
) : BasePresenter {

    private var view: DeliveryContract.View? = null
    private val disposables = CompositeDisposable()

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        // A view of any other type leaves view null, so later calls made through view?. do
        // nothing.
        this.view = view as? DeliveryContract.View
    }

    override fun unbindView() {
        // clear() disposes running loads but keeps the container usable, so the presenter can be
        // bound again later.
        disposables.clear()
        view = null
    }

    override fun onViewCreated() {
        loadLocalization(view?.localizationKeys)
    }

    override fun loadLocalization(keys: List<String>?) {
        // Null keys skip the lookup. The texts arrive in a callback and go to whatever view is
        // bound at that moment.
        keys?.let { localizedStringsProvider.getValues(it) { texts -> view?.setLocalization(texts) } }
    }

    fun loadVendors(buildingUuid: String?, orderType: String?) {
        disposables.add(
            repository.loadVendors(buildingUuid, orderType)
                .withDefaultProgressObserver(view)
                .subscribe(
                    { vendors -> view?.setVendors(vendors) },
                    { error ->
                        Timber.e(error)
                        // On failure the view gets an empty list, so it shows the same empty state
                        // as when no vendors are returned.
                        view?.setVendors(emptyList())
                    }
                )
        )
    }

    fun handleVendorClick(company: CompanyEntity) {
        // A vendor without a uuid is logged with an empty string.
        embraceEventsListener.logEvent(VENDOR_OPENED, mapOf("vendor_uuid" to company.uuid.orEmpty()))
        router.openVendorMenu(company)
    }

    private companion object {
        const val VENDOR_OPENED = "order_ahead_vendor_opened"
    }
}
