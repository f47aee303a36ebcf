/*
 * Supplies one category page with its items and routes item taps. Items already inside the
 * CategoryEntity are shown at once. Otherwise they are fetched from the repository by vendor, menu
 * and category id. A tap goes to MenuRouter, which opens the item's details. unbindView clears any
 * running fetch.
 */
package com.brilatix.orderahead.modules.menu.presenter

import com.brilatix.core.di.TrackEventListener
import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.orderahead.data.services.OrderAheadRepository
import com.brilatix.orderahead.entities.category.CategoryEntity
import com.brilatix.orderahead.entities.menuitem.MenuItemEntity
import com.brilatix.orderahead.modules.menu.contract.MenuContract
import com.brilatix.orderahead.modules.menu.router.MenuRouter
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

class MenuPresenter @Inject constructor(
    private val router: MenuRouter,
    private val repository: OrderAheadRepository
) : BasePresenter {

    private var view: MenuContract.View? = null
    private val disposables = CompositeDisposable()

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        this.view = view as? MenuContract.View
    }

    override fun unbindView() {
        // Cancels a running item fetch, so its result never reaches a view that is going away.
        disposables.clear()
        view = null
    }

    /** Shows the items the category came with, else loads them. */
    fun loadItems(vendorUuid: String?, menuId: String?, category: CategoryEntity?) {
        // A null category gives null items and falls through to the fetch, which then sends a null
        // category id.
        val items = category?.items
        // An empty list counts like null, so a category that came with no items is still fetched.
        if (!items.isNullOrEmpty()) {
            view?.setItems(items)
            return
        }
        // withDefaultProgressObserver is given null here instead of the view. Errors are only
        // logged, so the page stays empty.
        disposables.add(
            repository.loadCategoryItems(vendorUuid, menuId, category?.id)
                .withDefaultProgressObserver(null)
                .subscribe({ view?.setItems(it) }, Timber::e)
        )
    }

    /**
     * The page's current vendor, menu and category id are passed through unchanged to the router.
     */
    fun onItemClick(vendorUuid: String?, menuId: String?, categoryId: String?, item: MenuItemEntity) {
        router.openMenuItem(vendorUuid, menuId, categoryId, item)
    }
}
