/*
 * Drives the order-ahead parent screen, which shows one page per order tab. loadTabs works out the
 * tabs from the given names, reads the default building uuid off the main thread and hands both to
 * the view. A failure closes the screen. Subscriptions are cleared on unbindView, and results that
 * arrive with no view bound are dropped.
 */
package com.brilatix.orderahead.modules.parent.presenter

import com.brilatix.core.di.DefaultBuildingUuidProvider
import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.orderahead.modules.parent.contract.OrderAheadParentContract
import com.brilatix.orderahead.modules.parent.router.OrderAheadParentRouter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import orders.OrderTab
import timber.log.Timber
import javax.inject.Inject

class OrderAheadParentPresenter @Inject constructor(
    private val router: OrderAheadParentRouter,
    private val defaultBuildingUuidProvider: DefaultBuildingUuidProvider,
    private val localizedStringsProvider: LocalizedStringsProvider
) : BasePresenter {

    private var view: OrderAheadParentContract.View? = null
    private val disposables = CompositeDisposable()

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        this.view = view as? OrderAheadParentContract.View
    }

    override fun unbindView() {
        disposables.clear()
        view = null
    }

    override fun onViewCreated() {
        loadLocalization(view?.localizationKeys)
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let { localizedStringsProvider.getValues(it) { texts -> view?.setLocalization(texts) } }
    }

    /** The tabs named in [tabNames] (pick-up and delivery when there are none), over the user's building. */
    fun loadTabs(tabNames: List<String>?) {
        // Names that match no OrderTab are dropped, and the order follows tabNames. A null list,
        // an empty list or one where nothing matches falls back to pick-up then delivery.
        val tabs = tabNames?.mapNotNull { name -> OrderTab.values().firstOrNull { it.tabName == name } }
            ?.takeIf { it.isNotEmpty() }
            ?: listOf(OrderTab.PICK_UP_TAB, OrderTab.DELIVERY_TAB)
        // The provider is called on an io thread and the result is delivered on the main thread. A
        // null uuid becomes empty and then null again for the view.
        disposables.add(
            Single.fromCallable { defaultBuildingUuidProvider.getDefaultBuildingUuid().orEmpty() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { buildingUuid -> view?.setTabs(tabs, buildingUuid.ifEmpty { null }) },
                    { error ->
                        Timber.e(error)
                        router.finish()
                    }
                )
        )
    }
}
