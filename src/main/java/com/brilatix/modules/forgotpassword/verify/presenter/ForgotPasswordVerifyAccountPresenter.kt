/*
 * Drives the verify-account screen. Localization is loaded through the view's keys once the view
 * is created. Next asks the repository to send a code to the email and, when that succeeds, moves
 * to code entry with the same email. The view is held only while bound, so late results reach no
 * view.
 */
package com.brilatix.modules.forgotpassword.verify.presenter

import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.modules.forgotpassword.verify.contract.ForgotPasswordVerifyAccountContract
import com.brilatix.services.ForgotPasswordRepository

import javax.inject.Inject

class ForgotPasswordVerifyAccountPresenter @Inject constructor(
    private val router: ForgotPasswordVerifyAccountContract.Router,
    private val forgotPasswordRepository: ForgotPasswordRepository,
    private val localizationProvider: LocalizedStringsProvider
) : ForgotPasswordVerifyAccountContract.Presenter {

    private var view: ForgotPasswordVerifyAccountContract.View? = null

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        // The cast throws if a view of another type is bound.
        this.view = view as ForgotPasswordVerifyAccountContract.View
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

    /**
     * A failed request only prints the stack trace; the screen stays as it is and shows no
     * message.
     */
    override fun handleNextClick(email: String) {
        forgotPasswordRepository.sendCode(email)
            .withDefaultProgressObserver(view)
            .subscribe({ router.goToEnterCode(email) }, { it.printStackTrace() })
    }
}
