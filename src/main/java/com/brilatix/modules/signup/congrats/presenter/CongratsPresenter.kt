/*
 * Presents the final sign-up screen. After the view is created, it requests texts for the view's
 * keys, and a click on go asks the router for the splash. No other state is kept.
 */
package com.brilatix.modules.signup.congrats.presenter

import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.modules.signup.congrats.contract.CongratsContract

import javax.inject.Inject

class CongratsPresenter @Inject constructor(
    private val router: CongratsContract.Router,
    private val localizationProvider: LocalizedStringsProvider
) : CongratsContract.Presenter {

    private var view: CongratsContract.View? = null

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        // This cast is not a safe cast, so binding a view of another type throws
        // ClassCastException.
        this.view = view as CongratsContract.View
    }

    override fun unbindView() {
        view = null
    }

    override fun onViewCreated() {
        loadLocalization(view?.getLocalizationKeys())
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let {
            // Texts that arrive after unbinding are dropped, because the view is null by then.
            localizationProvider.getValues(it) { texts ->
                view?.setLocalization(texts)
            }
        }
    }

    override fun handleGoClick() {
        router.goToSplash()
    }
}
