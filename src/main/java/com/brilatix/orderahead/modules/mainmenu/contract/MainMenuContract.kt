package com.brilatix.orderahead.modules.mainmenu.contract

import com.brilatix.core.modules.view.BaseView
import com.brilatix.orderahead.entities.address.AddressEntity
import com.brilatix.orderahead.entities.category.CategoryEntity
import com.brilatix.orderahead.entities.order.OrderItemsDataEntity
import com.brilatix.orderahead.entities.vendor.VendorEntity

/**
 * Declares the calls the main menu presenter makes on its screen: vendor details, the delivery
 * address, the category pages or the empty-menu state, order updates, and a vendor load error.
 */
interface MainMenuContract {
    interface View : BaseView {
        fun showEmptyMenuView()
        fun onOrderDataLoading()
        /**
         * The menu, category id and category name are null when the order was reloaded rather than
         * changed by adding an item.
         */
        fun setOrderData(orderItemsData: OrderItemsDataEntity?, menuId: String?, categoryId: String?, categoryName: String?)
        fun setCategories(vendorUuid: String?, vendorTitle: String?, categories: List<CategoryEntity>, menuId: String?)
        fun setVendorInfo(vendor: VendorEntity)
        fun setSelectedAddress(selectedAddress: AddressEntity)
        fun onVendorLoadingError()
    }
}
