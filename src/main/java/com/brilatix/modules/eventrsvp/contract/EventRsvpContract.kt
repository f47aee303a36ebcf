/*
 * Declares what the event RSVP sheet and its presenter say to each other: the user's uuid and
 * event, a confirm result, a close request, and confirm and cancel taps by uuid.
 */
package com.brilatix.modules.eventrsvp.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.homecontent.EventPostEntity

interface EventRsvpContract {

    interface View : BaseView {
        /** A null event means the one the sheet was opened with. */
        fun setView(userUuid: String, eventPostEntity: EventPostEntity?)
        fun setSuccessConfirm(eventPostEntity: EventPostEntity?)
        fun close()

        /**
         * Empty defaults, so this view needs no font or color styling.
         */
        override fun applyFonts() {}

        override fun applyColors() {}
    }

    interface Presenter : BasePresenter {
        fun handleRsvpConfirmClick(uuid: String)
        fun handleRsvpCancelClick(uuid: String)
    }
}
