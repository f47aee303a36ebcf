/*
 * Drives the update-blocker screen by fetching localized strings for the view's keys and setting
 * them first. Only then does it request whitelabel data, passing the first entry to the view,
 * while store links go to the router.
 */
package com.brilatix.modules.updateblocker.presenter

import com.brilatix.core.data.repository.Status
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.modules.updateblocker.contract.UpdateBlockerContract
import com.brilatix.modules.updateblocker.router.UpdateBlockerRouter
import com.brilatix.services.UpdateBlockerRepository
import javax.inject.Inject

class UpdateBlockerPresenter @Inject constructor(
    private val localizationProvider: LocalizedStringsProvider,
    private val updateBlockerRepository: UpdateBlockerRepository,
    private val router: UpdateBlockerRouter
) : UpdateBlockerContract.Presenter {

    private var view: UpdateBlockerContract.View? = null

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        // A view of another type is stored as null, which makes every later call on the view a
        // no-op.
        this.view = view as? UpdateBlockerContract.View
    }

    override fun unbindView() {
        this.view = null
    }

    override fun onViewCreated() {
        loadLocalization(view?.localizationKeys)
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let {
            localizationProvider.getValues(it) { localization: Map<String, String> ->
                view?.setLocalization(localization)
                // Data is requested only after localization arrives, so null keys mean no data is
                // ever loaded.
                loadData()
            }
        }
    }

    override fun loadData() {
        updateBlockerRepository.getUpdateBlockerWhitelabel("PIKE4")
                .withDefaultProgressObserver(view)
                .subscribe({
                    // Loading emissions are skipped, and any other status passes the first entry,
                    // or null, to the view.
                    if (it.status != Status.LOADING) {
                        view?.setData(it.data?.firstOrNull())
                    }
                }, { })
    }

    override fun handleMarketLink(url: String?) {
        router.goToMarket(url)
    }
}
