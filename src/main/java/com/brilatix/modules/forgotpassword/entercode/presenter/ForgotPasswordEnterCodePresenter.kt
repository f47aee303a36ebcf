/*
 * Handles the code entry step. On creation it loads texts. Next validates the email and code
 * through the repository and routes on with both when they pass. The resend link asks for a new
 * code and reports success or failure through the resend modal.
 */
package com.brilatix.modules.forgotpassword.entercode.presenter

import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.modules.forgotpassword.entercode.contract.ForgotPasswordEnterCodeContract
import com.brilatix.services.ForgotPasswordRepository

import javax.inject.Inject

class ForgotPasswordEnterCodePresenter @Inject constructor(
    private val router: ForgotPasswordEnterCodeContract.Router,
    private val forgotPasswordRepository: ForgotPasswordRepository,
    private val localizationProvider: LocalizedStringsProvider
) : ForgotPasswordEnterCodeContract.Presenter {

    private var view: ForgotPasswordEnterCodeContract.View? = null

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        // A hard cast, so binding a view of another type throws ClassCastException here.
        this.view = view as ForgotPasswordEnterCodeContract.View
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

    override fun handleNextClick(email: String, code: Int) {
        // The code is passed on unchanged, so the new-password step gets the same pair that was
        // validated. Any failure, whatever its cause, shows the same error.
        forgotPasswordRepository.validateCode(email, code)
            .withDefaultProgressObserver(view)
            .subscribe({ router.goToNewPassword(email, code) }, { view?.showError() })
    }

    override fun handleDidNotGetCodeClick(email: String) {
        forgotPasswordRepository.sendCode(email)
            .withDefaultProgressObserver(view)
            .subscribe({ view?.showResendModal(true) }, { view?.showResendModal(false) })
    }
}
