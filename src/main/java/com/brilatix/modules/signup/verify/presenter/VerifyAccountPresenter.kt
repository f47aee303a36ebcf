/*
 * Drives the verify-account screen. Once the view exists, it fetches the view's localized texts
 * and pushes them back; Next goes straight to the router.
 */
package com.brilatix.modules.signup.verify.presenter

import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.modules.signup.verify.contract.VerifyAccountContract

import javax.inject.Inject

class VerifyAccountPresenter @Inject constructor(
    private val router: VerifyAccountContract.Router,
    private val localizationProvider: LocalizedStringsProvider
) : VerifyAccountContract.Presenter {

    private var view: VerifyAccountContract.View? = null

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        // This is a hard cast, so binding a view of another type throws ClassCastException.
        this.view = view as VerifyAccountContract.View
    }

    override fun unbindView() {
        view = null
    }

    override fun onViewCreated() {
        loadLocalization(view?.getLocalizationKeys())
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let {
            // The view is read when the texts arrive, so a result that comes after unbindView is
            // dropped. Null keys load nothing.
            localizationProvider.getValues(it) { texts ->
                view?.setLocalization(texts)
            }
        }
    }

    override fun handleNextClick() {
        router.goToEnterCode()
    }
}
