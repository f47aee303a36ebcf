/*
 * The licenses screen's contract: the presenter needs only the base lifecycle, and the view gets
 * the whole list in one call.
 */
package com.brilatix.modules.opensourcelicenses.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.opensourcelicense.OpenSourceLicenseEntity

interface OpenSourceLicensesContract {

    interface View : BaseView {

        fun setModules(items: MutableList<OpenSourceLicenseEntity>)
    }

    interface Presenter : BasePresenter
}
