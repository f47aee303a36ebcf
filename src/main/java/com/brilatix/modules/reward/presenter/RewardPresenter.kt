/*
 * Fetches the wallet only from inside the localization callback, so nothing loads when the view
 * has no keys or the texts never arrive. The request is kept in a CompositeDisposable that
 * unbindView clears.
 */
package com.brilatix.modules.reward.presenter

import com.brilatix.core.data.repository.Status
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.modules.reward.contract.RewardContract
import com.brilatix.services.WalletRepository
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/** The user's wallet balance, once the texts it is shown with have arrived. */
class RewardPresenter @Inject constructor(
    private val walletRepository: WalletRepository,
    private val localizationProvider: LocalizedStringsProvider
) : RewardContract.Presenter {

    private var view: RewardContract.View? = null
    private val disposables = CompositeDisposable()

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        this.view = view as? RewardContract.View
    }

    override fun unbindView() {
        disposables.clear()
        view = null
    }

    override fun onViewCreated() {
        view?.localizationKeys?.let { keys ->
            localizationProvider.getValues(keys) { strings ->
                view?.setLocalization(strings)
                loadWallet()
            }
        }
    }

    private fun loadWallet() {
        // Skips LOADING states and takes the first other one. A stream of LOADING then SUCCESS
        // shows the success data. One that completes with only LOADING fails with
        // NoSuchElementException and lands in the error branch.
        disposables.add(
            walletRepository.loadWallet()
                .filter { it.status != Status.LOADING }
                .firstOrError()
                .withDefaultProgressObserver(view)
                .subscribe({ view?.setRewards(it.data) }, { error ->
                    Timber.e(error)
                    // A failure shows null, the same value the view gets for a non-loading state
                    // without data.
                    view?.setRewards(null)
                })
        )
    }
}
