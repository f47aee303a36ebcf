package com.brilatix.modules.officecapacitynative.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.officecapacity.OfficeMetadataEntity
import com.brilatix.entities.officecapacity.OfficePriorityEntity
import com.brilatix.entities.officecapacity.OfficeRequestEntity
import java.util.Date

interface OfficeCapacityContract {

    interface View : BaseView {
        /** The user's requests of [date] with the day's approved count against the building's capacity. */
        fun setRequestsData(
            officeMetadata: OfficeMetadataEntity?,
            officeRequests: List<OfficeRequestEntity>?,
            priorities: List<OfficePriorityEntity>,
            approvalStatuses: List<OfficePriorityEntity>,
            date: Date
        )

        fun showCompanyNotAssociatedDialog()
    }

    interface Presenter : BasePresenter {
        fun handleDateClick(date: Date)
        fun handleCreateClick(title: String?)
        fun handleUrlClick(url: String, title: String?)
    }

    interface Router : BaseRouter {
        fun openCreateRequest(title: String?, date: Date)
        fun openUrl(url: String, title: String?)
    }
}
