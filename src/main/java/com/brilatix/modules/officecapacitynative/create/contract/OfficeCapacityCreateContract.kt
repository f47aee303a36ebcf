/*
 * Declares the create-request screen's roles. The presenter takes the submit and link clicks. The
 * view receives the loaded priorities, the agreements and the success notice. The router opens
 * links, and it finishes the screen through its base type.
 */
package com.brilatix.modules.officecapacitynative.create.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.officecapacity.OfficeAgreementEntity
import com.brilatix.entities.officecapacity.OfficePriorityEntity

interface OfficeCapacityCreateContract {

    interface View : BaseView {
        /**
         * Both lists arrive null together when loading fails, so the view never gets one list
         * without the other.
         */
        fun setData(priorities: List<OfficePriorityEntity>?, agreements: List<OfficeAgreementEntity>?)
        fun showSuccessfulDialog()
    }

    interface Presenter : BasePresenter {
        /** [date] is "yyyy-MM-dd", [arrivalTime] "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"; [agreements] the agreed terms' uuids. */
        fun handleSubmitClick(
            department: String,
            date: String,
            arrivalTime: String,
            priorityId: Int?,
            reason: String,
            agreements: List<String>?
        )

        fun handleUrlClick(url: String, title: String?)
    }

    interface Router : BaseRouter {
        fun openUrl(url: String, title: String?)
    }
}
