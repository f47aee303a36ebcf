/*
 * Presents the create-account step of sign-up. After the view is created, it asks the localization
 * provider for the view's texts, and a click on next sends the sign-up data to the router for the
 * password step. It makes no network calls and keeps nothing between calls.
 */
package com.brilatix.modules.signup.account.presenter

import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.entities.signup.SignUpEntity
import com.brilatix.modules.signup.account.contract.CreateAccountContract

import javax.inject.Inject

class CreateAccountPresenter @Inject constructor(
    private val router: CreateAccountContract.Router,
    private val localizationProvider: LocalizedStringsProvider
) : CreateAccountContract.Presenter {

    private var view: CreateAccountContract.View? = null

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        // This cast is not a safe cast, so binding any other view type throws ClassCastException.
        this.view = view as CreateAccountContract.View
    }

    override fun unbindView() {
        view = null
    }

    override fun onViewCreated() {
        loadLocalization(view?.getLocalizationKeys())
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let {
            // The callback checks the view again, because it can be unbound before the texts
            // arrive.
            localizationProvider.getValues(it) { texts ->
                view?.setLocalization(texts)
            }
        }
    }

    override fun handleNextClick(signUpEntity: SignUpEntity) {
        router.goToCreatePassword(signUpEntity)
    }
}
