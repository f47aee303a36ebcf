/*
 * The delivery tab's view receives the vendor list to show; this contract defines no presenter
 * interface.
 */
package com.brilatix.orderahead.modules.delivery.contract

import com.brilatix.core.modules.view.BaseView
import com.brilatix.orderahead.entities.company.CompanyEntity

interface DeliveryContract {
    interface View : BaseView {
        fun setVendors(vendors: List<CompanyEntity>)
    }
}
