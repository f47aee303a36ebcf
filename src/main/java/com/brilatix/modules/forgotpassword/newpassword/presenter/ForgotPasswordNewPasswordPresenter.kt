/*
 * Drives the new-password screen. Once the view is created it fills the view's texts from
 * localized strings. On Next it asks the repository to reset the password, then sends the user to
 * sign-in on success or has the view show its error dialog on failure. The view is held only
 * between bindView and unbindView, so results that arrive after unbind reach no view.
 */
package com.brilatix.modules.forgotpassword.newpassword.presenter

import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.modules.forgotpassword.newpassword.contract.ForgotPasswordNewPasswordContract
import com.brilatix.services.ForgotPasswordRepository

import javax.inject.Inject

class ForgotPasswordNewPasswordPresenter @Inject constructor(
    private val router: ForgotPasswordNewPasswordContract.Router,
    private val forgotPasswordRepository: ForgotPasswordRepository,
    private val localizationProvider: LocalizedStringsProvider
) : ForgotPasswordNewPasswordContract.Presenter {

    private var view: ForgotPasswordNewPasswordContract.View? = null

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        // The cast throws if a view of another type is bound.
        this.view = view as ForgotPasswordNewPasswordContract.View
    }

    override fun unbindView() {
        view = null
    }

    override fun onViewCreated() {
        // No request is made when no view is bound, because the keys come from the view.
        loadLocalization(view?.getLocalizationKeys())
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let {
            localizationProvider.getValues(it) { texts ->
                view?.setLocalization(texts)
            }
        }
    }

    override fun handleNextClick(email: String, code: Int, newPassword: String) {
        forgotPasswordRepository.resetPassword(email, code, newPassword)
            .withDefaultProgressObserver(view)
            .subscribe({ router.goToSignIn() }, { view?.showError() })
    }
}
