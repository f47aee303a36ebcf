package com.brilatix.orderahead.modules.parent.contract

import com.brilatix.core.modules.view.BaseView
import orders.OrderTab

interface OrderAheadParentContract {
    interface View : BaseView {
        /** Shows one page of the building's vendors per tab. */
        fun setTabs(tabs: List<OrderTab>, buildingUuid: String?)
    }
}
