/*
 * Keeps the state of one menu item screen and redraws the view after every change. loadDetails
 * fetches the item, and showDetails splits its addon groups into required and optional lists. The
 * quantity and addon handlers change quantity and selectedAddons, then each calls updateTotal,
 * which pushes the price and button state. onActionButtonClick then closes the screen or hands the
 * item back through the router. The view is nullable, so callbacks after unbindView still change
 * state but draw nothing.
 */
package com.brilatix.orderahead.modules.menuitem.presenter

import com.brilatix.core.di.EmbraceEventsListener
import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.orderahead.data.services.OrderAheadRepository
import com.brilatix.orderahead.entities.menuitem.AddonEntity
import com.brilatix.orderahead.entities.menuitem.MenuItemEntity
import com.brilatix.orderahead.modules.menuitem.adapter.Addon
import com.brilatix.orderahead.modules.menuitem.adapter.AddonsGroup
import com.brilatix.orderahead.modules.menuitem.contract.MenuItemContract
import com.brilatix.orderahead.modules.menuitem.router.MenuItemRouter
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

/**
 * A menu item's details: its quantity, the addons chosen per group and the total they make; the
 * item can go to the cart once every required group has its choices.
 */
class MenuItemPresenter @Inject constructor(
    private val router: MenuItemRouter,
    private val repository: OrderAheadRepository,
    private val embraceEventsListener: EmbraceEventsListener,
    private val localizedStringsProvider: LocalizedStringsProvider
) : BasePresenter {

    private var view: MenuItemContract.View? = null
    private val disposables = CompositeDisposable()

    private var menuItem: MenuItemEntity? = null
    /**
     * Starts at 1 and never drops below 0.
     */
    private var quantity = 1
    private var requiredGroups: List<AddonsGroup> = emptyList()
    /**
     * Addons chosen per group. The linked map keeps groups in the order they were first touched,
     * so the flattened list sent back follows that order.
     */
    private val selectedAddons = linkedMapOf<CheckedExpandableGroup, MutableList<AddonEntity>>()

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        this.view = view as? MenuItemContract.View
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

    fun loadDetails(vendorUuid: String?, menuId: String?, categoryId: String?, itemId: Long?) {
        // Added to disposables so unbindView can cancel a load that is still running.
        disposables.add(
            repository.loadMenuItem(vendorUuid, menuId, categoryId, itemId?.toString())
                .withDefaultProgressObserver(view)
                .subscribe(
                    { item -> showDetails(item) },
                    { error ->
                        Timber.e(error)
                        // A null itemId is logged as the text "null".
                        embraceEventsListener.logEvent(MENU_ITEM_LOADING_FAILED, mapOf("item_id" to itemId.toString()))
                    }
                )
        )
    }

    private fun showDetails(item: MenuItemEntity) {
        menuItem = item
        // Each addon is single-choice exactly when its group's maxSelections is 1.
        val groups = item.addonGroups.orEmpty().map { group ->
            AddonsGroup(group, group.addons.orEmpty().map { Addon(it, group.maxSelections == 1) })
        }
        // A group counts as required when it is flagged so or when minSelections is above 0. For
        // example, required=false with minSelections=2 is still required.
        val (required, optional) = groups.partition { it.groupEntity.required == true || (it.groupEntity.minSelections ?: 0) > 0 }
        requiredGroups = required
        view?.setDetails(item)
        view?.setQuantity(quantity)
        view?.setRequiredAddons(required)
        view?.setOptionalAddons(optional)
        updateTotal()
    }

    fun onPlusQuantityClick() {
        quantity++
        view?.setQuantity(quantity)
        updateTotal()
    }

    fun onMinusQuantityClick() {
        if (quantity > 0) quantity--
        view?.setQuantity(quantity)
        updateTotal()
    }

    fun onActionButtonClick() {
        val item = menuItem
        when {
            // Quantity 0 closes the screen without returning anything, and so does an item that
            // has not loaded.
            quantity == 0 || item == null -> router.finish()
            // When a required group lacks its choices nothing happens here; the view learns
            // validity only through manageButtonState.
            isValid() -> router.returnItem(item, quantity, selectedAddons.values.flatten())
        }
    }

    fun onOptionsItemClick(isChecked: Boolean, addon: AddonEntity, isSingleChoice: Boolean, group: CheckedExpandableGroup) {
        val selected = selectedAddons.getOrPut(group) { mutableListOf() }
        when {
            isSingleChoice && isChecked -> {
                selected.clear()
                selected.add(addon)
            }
            // Unchecking a single-choice addon leaves its group's selection as it was, so the
            // group keeps the choice once one is picked.
            isSingleChoice -> Unit
            isChecked -> selected.add(addon)
            else -> selected.remove(addon)
        }
        // Is 0 when the group is not an AddonsGroup or sets no maximum, and 0 turns the limit
        // check off.
        val maxSelections = (group as? AddonsGroup)?.groupEntity?.maxSelections ?: 0
        if (!isSingleChoice && maxSelections > 0 && group !in requiredGroups) {
            // With maxSelections 3, the third check disables the rest of the group, and any
            // uncheck below 3 enables it again. Required groups are skipped here.
            if (selected.size >= maxSelections) view?.disableOptionsForGroup(group) else view?.enableOptionsForGroup(group)
        }
        updateTotal()
    }

    private fun isValid(): Boolean = requiredGroups.all { group ->
        val count = selectedAddons[group]?.size ?: 0
        // Each required group needs at least its minSelections and never fewer than one: null or 0
        // means 1, and 2 means 2.
        count >= maxOf(group.groupEntity.minSelections ?: 0, 1)
    }

    private fun updateTotal() {
        // The unit price is the item price plus every selected addon's price, with nulls counted
        // as 0. Price 500 with addons 100 and 50 at quantity 2 shows 1300.
        val unitPrice = (menuItem?.price ?: 0) + selectedAddons.values.flatten().sumOf { it.price ?: 0 }
        view?.setPrice(unitPrice * quantity)
        view?.manageButtonState(isValid(), quantity)
    }

    private companion object {
        const val MENU_ITEM_LOADING_FAILED = "order_ahead_menu_item_loading_failed"
    }
}
