/*
 * Defines the view, presenter and router for choosing a building during sign up. The presenter
 * loads the buildings for an email and answers through the view, with either a list or an
 * empty-state call. It gives the view a support mail intent to send. It passes the sign up entity
 * to the router, which opens account creation.
 */
package com.brilatix.modules.signup.building.contract

import android.content.Intent

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.auth.SignupBuildingEntity
import com.brilatix.entities.signup.SignUpEntity

interface SelectBuildingContract {

    interface View : BaseView {

        fun setBuildings(buildings: List<SignupBuildingEntity>)
        /**
         * Called instead of setBuildings when the lookup returns no buildings.
         */
        fun onBuildingsListEmpty()
        fun sendMailToSupport(intent: Intent)

    }

    interface Presenter : BasePresenter {

        fun handleInitBuildings(emailDetail: String)
        fun handleNextClick(signUpEntity: SignUpEntity)

        fun handleSupportClick()

    }

    interface Router : BaseRouter {

        fun goToCreateAccount(signUpEntity: SignUpEntity)

    }

}
