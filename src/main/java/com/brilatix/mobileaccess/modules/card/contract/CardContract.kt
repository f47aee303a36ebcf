/*
 * Defines the presenter, view and router contracts for the card screen. The presenter handles door
 * opening, scanning control and credential loading, and it sends the results back through the
 * view's card state, card list, move-closer message and location banner callbacks.
 */
package com.brilatix.mobileaccess.modules.card.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.mobileaccess.entities.mobileaccess.CardEntity
import com.brilatix.mobileaccess.modules.card.CardState

interface CardContract {

    interface Presenter: BasePresenter {

        fun setListAdapter()

        fun openDoor(cardId: String, cardNumber: String = "")

        fun shouldStopScanning()

        fun onResume()

        fun handleActiveCredentials()

    }

    interface View: BaseView {

        fun setListAdapter(provider: String)

        fun showMoveCloseMessage(cardId: String)

        fun setCardState(state: CardState?)

        fun onCardActionDone(cardId: String)

        fun setCardList(cardList: List<CardEntity>)

        /**
         * The presenter passes true whenever the MAC manager is not an Openpath controller.
         */
        fun updateLocationBannerVisibility(isHidController: Boolean)

        fun handleCardState()

    }

    interface Router: BaseRouter

}
