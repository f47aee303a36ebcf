/*
 * Drives the delivery details screen. It asks LocalizedStringsProvider for the texts of the view's
 * keys. It fills the form from an address passed in, or else from the one SelectedAddressStore
 * keeps in preferences. On save it writes the address there and closes the screen through the
 * router. The view is held only between bindView and unbindView.
 */
package com.brilatix.orderahead.modules.deliverydetails.presenter

import android.content.SharedPreferences
import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.orderahead.entities.address.AddressEntity
import com.brilatix.orderahead.modules.deliverydetails.SelectedAddressStore
import com.brilatix.orderahead.modules.deliverydetails.contract.DeliveryDetailsContract
import com.brilatix.orderahead.modules.deliverydetails.router.DeliveryDetailsRouter
import javax.inject.Inject

class DeliveryDetailsPresenter @Inject constructor(
    private val router: DeliveryDetailsRouter,
    private val localizedStringsProvider: LocalizedStringsProvider,
    private val sharedPreferences: SharedPreferences
) : BasePresenter {

    private var view: DeliveryDetailsContract.View? = null

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        // A view that does not implement the contract leaves this null, so every later view call
        // is skipped.
        this.view = view as? DeliveryDetailsContract.View
    }

    override fun unbindView() {
        view = null
    }

    override fun onViewCreated() {
        loadLocalization(view?.localizationKeys)
    }

    override fun loadLocalization(keys: List<String>?) {
        // Null keys skip the lookup. The callback rechecks the view, so texts that arrive after
        // unbindView are dropped.
        keys?.let { localizedStringsProvider.getValues(it) { texts -> view?.setLocalization(texts) } }
    }

    /** Shows the address the screen was opened with, else the one chosen before. */
    fun loadAddress(selectedAddress: AddressEntity?) {
        (selectedAddress ?: SelectedAddressStore.read(sharedPreferences))?.let { view?.setAddress(it) }
    }

    fun saveAddress(address: AddressEntity) {
        // SharedPreferences.apply updates the in-memory values at once, so any later read in this
        // process, such as the main menu's, sees the new address before it reaches disk.
        SelectedAddressStore.write(sharedPreferences, address)
        router.finish()
    }
}
