/*
 * Presents the code entry step. After the view is created, it requests texts for the view's keys.
 * A click on next verifies the code through the verify repository and moves to the congrats screen
 * on success. A request for a new code reports its outcome through the resend modal.
 */
package com.brilatix.modules.signup.entercode.presenter

import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.modules.signup.entercode.contract.EnterCodeContract
import com.brilatix.services.VerifyRepository

import javax.inject.Inject

class EnterCodePresenter @Inject constructor(
    private val router: EnterCodeContract.Router,
    private val verifyRepository: VerifyRepository,
    private val localizationProvider: LocalizedStringsProvider
) : EnterCodeContract.Presenter {

    private var view: EnterCodeContract.View? = null

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        this.view = view as EnterCodeContract.View
    }

    override fun unbindView() {
        view = null
    }

    override fun onViewCreated() {
        loadLocalization(view?.getLocalizationKeys())
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let {
            localizationProvider.getValues(it) { texts ->
                view?.setLocalization(texts)
            }
        }
    }

    override fun handleNextClick(code: Int) {
        // On success the router opens congrats; any error shows the view's generic error, whatever
        // its cause.
        verifyRepository.verify(code)
            .withDefaultProgressObserver(view)
            .subscribe({ router.goToCongrats() }, { view?.showError() })
    }

    override fun handleDidNotGetCodeClick() {
        // Both outcomes reach the user through the same modal, which is told whether the resend
        // succeeded.
        verifyRepository.resendCode()
            .withDefaultProgressObserver(view)
            .subscribe({ view?.showResendModal(true) }, { view?.showResendModal(false) })
    }
}
