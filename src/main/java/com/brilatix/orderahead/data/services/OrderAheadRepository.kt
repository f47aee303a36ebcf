package com.brilatix.orderahead.data.services

import com.brilatix.orderahead.entities.category.CategoryEntity
import com.brilatix.orderahead.entities.company.CompanyEntity
import com.brilatix.orderahead.entities.menuitem.MenuItemEntity
import com.brilatix.orderahead.entities.order.AddItemBodyEntity
import com.brilatix.orderahead.entities.order.OrderItemsDataEntity
import com.brilatix.orderahead.entities.vendor.VendorEntity
import io.reactivex.Single

interface OrderAheadRepository {
    /** The building's vendors that take orders of [orderType] (an `OrderTab.tabName`). */
    fun loadVendors(buildingUuid: String?, orderType: String?): Single<List<CompanyEntity>>

    fun loadVendor(vendorUuid: String?): Single<VendorEntity>

    fun loadCategories(vendorUuid: String?, menuId: String?): Single<List<CategoryEntity>>

    fun loadCategoryItems(vendorUuid: String?, menuId: String?, categoryId: String?): Single<List<MenuItemEntity>>

    fun loadMenuItem(vendorUuid: String?, menuId: String?, categoryId: String?, itemId: String?): Single<MenuItemEntity>

    /** The user's open order at the vendor; an order without items when there is none yet. */
    fun loadOrder(vendorUuid: String?): Single<OrderItemsDataEntity>

    /** Adds the item to the user's open order at the vendor, opening one first when needed. */
    fun addItemToOrder(vendorUuid: String?, item: AddItemBodyEntity): Single<OrderItemsDataEntity>
}
