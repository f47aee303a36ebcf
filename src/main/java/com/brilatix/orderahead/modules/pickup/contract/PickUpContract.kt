/*
 * What PickUpPresenter asks of its view: show a vendor list, which is an empty one on failure.
 */
package com.brilatix.orderahead.modules.pickup.contract

import com.brilatix.core.modules.view.BaseView
import com.brilatix.orderahead.entities.company.CompanyEntity

interface PickUpContract {
    interface View : BaseView {
        fun setVendors(vendors: List<CompanyEntity>)
    }
}
