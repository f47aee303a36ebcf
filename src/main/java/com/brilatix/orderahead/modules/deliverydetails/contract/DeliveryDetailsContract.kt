/*
 * Declares the single call the delivery details presenter makes on its screen: filling the address
 * form.
 */
package com.brilatix.orderahead.modules.deliverydetails.contract

import com.brilatix.core.modules.view.BaseView
import com.brilatix.orderahead.entities.address.AddressEntity

interface DeliveryDetailsContract {
    interface View : BaseView {
        fun setAddress(address: AddressEntity)
    }
}
