/*
 * Drives a vendor's menu screen. loadVendor fetches the vendor and then the categories of its
 * first menu. It shows the stored delivery address, the vendor and either the category pages or an
 * empty view, and records a menu-opened event. loadOrder and addItemToOrder push order data to the
 * view. An add that fails falls back to reloading the order. All subscriptions go into one
 * CompositeDisposable that unbindView clears, so no result reaches a view after unbind.
 */
package com.brilatix.orderahead.modules.mainmenu.presenter

import android.content.SharedPreferences
import com.brilatix.core.di.EmbraceEventsListener
import com.brilatix.core.di.TrackEventListener
import com.brilatix.core.entities.track.TrackEventType
import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.orderahead.data.services.OrderAheadRepository
import com.brilatix.orderahead.entities.order.AddItemBodyEntity
import com.brilatix.orderahead.entities.order.OrderItemsDataEntity
import com.brilatix.orderahead.entities.address.AddressEntity
import com.brilatix.orderahead.modules.deliverydetails.SelectedAddressStore
import com.brilatix.orderahead.modules.mainmenu.contract.MainMenuContract
import com.brilatix.orderahead.modules.mainmenu.router.MainMenuRouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

class MainMenuPresenter @Inject constructor(
    private val router: MainMenuRouter,
    private val repository: OrderAheadRepository,
    private val embraceEventsListener: EmbraceEventsListener,
    private val localizedStringsProvider: LocalizedStringsProvider,
    private val sharedPreferences: SharedPreferences,
    private val trackEventListener: TrackEventListener
) : BasePresenter {

    private var view: MainMenuContract.View? = null
    /**
     * Holds every running request. clear disposes them but leaves the container usable, so the
     * presenter can be bound again.
     */
    private val disposables = CompositeDisposable()

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        this.view = view as? MainMenuContract.View
    }

    override fun unbindView() {
        // Disposes running requests before dropping the view, so no callback runs against a view
        // that is going away.
        disposables.clear()
        view = null
    }

    override fun onViewCreated() {
        loadLocalization(view?.localizationKeys)
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let { localizedStringsProvider.getValues(it) { texts -> view?.setLocalization(texts) } }
    }

    /** Shows the vendor with the delivery address (blank until one is chosen), then the categories of its first menu. */
    fun loadVendor(vendorUuid: String?) {
        // The two loads run one after the other because the categories need the vendor's menu id.
        // Only the first id in menuIds is used. With no menu ids, the categories are loaded with a
        // null menu id.
        disposables.add(
            repository.loadVendor(vendorUuid)
                .flatMap { vendor ->
                    val menuId = vendor.menuIds?.firstOrNull()
                    // Keeps the vendor and menu id together with the categories, so the success
                    // callback has all three.
                    repository.loadCategories(vendorUuid, menuId).map { Triple(vendor, menuId, it) }
                }
                .withDefaultProgressObserver(view)
                .subscribe(
                    { (vendor, menuId, categories) ->
                        view?.setSelectedAddress(SelectedAddressStore.read(sharedPreferences) ?: AddressEntity())
                        // Reached only when both loads succeed. The address line just above shows
                        // an empty AddressEntity when none has been stored.
                        view?.setVendorInfo(vendor)
                        // The event carries the uuid that was passed in and the vendor title,
                        // either of which may be null.
                        trackEventListener.track(
                            TrackEventType.ORDER_AHEAD_MENU_OPENED,
                            mapOf("vendor_uuid" to vendorUuid, "vendor_name" to vendor.displayInfo?.title)
                        )
                        // An empty category list shows the empty view instead of pages.
                        if (categories.isEmpty()) {
                            view?.showEmptyMenuView()
                        } else {
                            view?.setCategories(vendorUuid, vendor.displayInfo?.title, categories, menuId)
                        }
                    },
                    { error ->
                        Timber.e(error)
                        // Any failure in either load ends here, after it is logged.
                        view?.onVendorLoadingError()
                    }
                )
        )
    }

    /**
     * Reports the order with null menu and category data, which the view receives as a reload and
     * not as an added item.
     */
    fun loadOrder(vendorUuid: String?) {
        disposables.add(
            repository.loadOrder(vendorUuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ order -> view?.setOrderData(order, null, null, null) }, Timber::e)
        )
    }

    /**
     * Passes the stored address, or null, on to the delivery details screen, which fills its form
     * from it.
     */
    fun handleAddressClick() {
        router.openDeliveryDetails(SelectedAddressStore.read(sharedPreferences))
    }

    /**
     * Builds one attribute map and sends it both to the tracker and to the Embrace listener.
     */
    fun handleStartOrder(order: OrderItemsDataEntity, menuId: String?, categoryId: String?, categoryName: String?) {
        val attributes = mapOf(
            "order_id" to order.orderId,
            "menu_id" to menuId,
            "category_id" to categoryId,
            "category_name" to categoryName
        )
        trackEventListener.track(TrackEventType.ORDER_AHEAD_ORDER_STARTED, attributes)
        // The Embrace listener takes non-null values, so null attributes become empty strings; for
        // example, a null category_name is sent as "".
        embraceEventsListener.logEvent(
            TrackEventType.ORDER_AHEAD_ORDER_STARTED.name,
            attributes.mapValues { it.value.orEmpty() }
        )
    }

    fun addItemToOrder(companyUuid: String?, item: AddItemBodyEntity, menuId: String?, categoryId: String?, categoryName: String?) {
        // Tells the view that an order update is running before the request starts.
        view?.onOrderDataLoading()
        disposables.add(
            repository.addItemToOrder(companyUuid, item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { order -> view?.setOrderData(order, menuId, categoryId, categoryName) },
                    { error ->
                        Timber.e(error)
                        // After a failed add, the order is reloaded, so the view gets the server's
                        // current order with null menu and category data.
                        loadOrder(companyUuid)
                    }
                )
        )
    }
}
