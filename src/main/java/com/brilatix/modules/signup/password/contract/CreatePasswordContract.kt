/*
 * Declares the contracts of the create-password step. The view supplies localization keys together
 * with a building uuid, which the presenter's loadLocalization accepts, and it receives the texts
 * with a building flag. The presenter sends the sign-up, moves on with the auth result, and opens
 * links, and the router offers the finish, verify and URL destinations.
 */
package com.brilatix.modules.signup.password.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.signup.SignUpAuthEntity
import com.brilatix.entities.signup.SignUpEntity

interface CreatePasswordContract {

    interface View : BaseView {

        /** The keys to localize and the uuid of the building being signed up to. */
        fun getLocalizationKeys(isPike4: Boolean): Pair<List<String>, String?>

        /**
         * The flag lets the view pick texts or layout for that building.
         */
        fun setLocalization(texts: Map<String, String>, isIvanhoeBuilding: Boolean)

        /**
         * Takes the auth result of the sign-up, the same type that goToNextScreen receives.
         */
        fun sendBrazeIdentify(signUpAuthEntity: SignUpAuthEntity)

        fun showError()
    }

    interface Presenter : BasePresenter {

        /**
         * Takes the uuid from getLocalizationKeys along with its keys, either of which may be
         * null.
         */
        fun loadLocalization(keys: List<String>?, buildingUuid: String?)

        fun handleNextClick(signUpEntity: SignUpEntity)

        fun goToNextScreen(signUpAuthEntity: SignUpAuthEntity)

        /**
         * The title is optional; the url is required.
         */
        fun handleUrlClick(url: String, title: String?)
    }

    interface Router : BaseRouter {

        fun goToFinishSignUpScreen()

        fun goToVerifyAccountScreen()

        fun openUrl(url: String, title: String?)
    }
}
