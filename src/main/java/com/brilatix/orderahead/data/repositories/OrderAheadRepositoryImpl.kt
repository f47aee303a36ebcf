/*
 * Adapts the order-ahead HTTP service to domain entities. Each load call forwards its ids to the
 * matching OrderAheadApiService endpoint and maps the response inside the Single, so callers only
 * see entity types. A missing vendor or menu item fails the Single with NoSuchElementException.
 * Missing lists become empty lists, and a missing order becomes an empty OrderItemsData. Adding an
 * item takes two requests in order: createOrder for the vendor, then addItem with the returned
 * order id.
 */
package com.brilatix.orderahead.data.repositories

import com.brilatix.orderahead.data.entities.menuitem.Addon
import com.brilatix.orderahead.data.entities.menuitem.DisplayInfo
import com.brilatix.orderahead.data.entities.order.AddItemBody
import com.brilatix.orderahead.data.entities.order.OrderItemsData
import com.brilatix.orderahead.data.services.OrderAheadApiService
import com.brilatix.orderahead.data.services.OrderAheadRepository
import com.brilatix.orderahead.entities.category.CategoryEntity
import com.brilatix.orderahead.entities.company.CompanyEntity
import com.brilatix.orderahead.entities.menuitem.MenuItemEntity
import com.brilatix.orderahead.entities.order.AddItemBodyEntity
import com.brilatix.orderahead.entities.order.OrderItemsDataEntity
import com.brilatix.orderahead.entities.vendor.VendorEntity
import io.reactivex.Single
import javax.inject.Inject

class OrderAheadRepositoryImpl @Inject constructor(
    private val apiService: OrderAheadApiService
) : OrderAheadRepository {

    /**
     * Each Company is copied field by field; an empty server list gives an empty list.
     */
    override fun loadVendors(buildingUuid: String?, orderType: String?): Single<List<CompanyEntity>> =
        apiService.getVendors(buildingUuid, orderType).map { companies ->
            companies.map { CompanyEntity(it.uuid, it.name, it.tagline, it.logoUrl, it.heroImageUrl) }
        }

    /**
     * A null vendor becomes an error, not a null entity. The message names the requested id, for
     * example "No vendor null" when vendorUuid is null.
     */
    override fun loadVendor(vendorUuid: String?): Single<VendorEntity> =
        apiService.getVendor(vendorUuid).map { response ->
            response.vendor?.toJson() ?: throw NoSuchElementException("No vendor $vendorUuid")
        }

    /**
     * Null response data or categories give an empty list. A category without menuItems keeps
     * items as null rather than an empty list.
     */
    override fun loadCategories(vendorUuid: String?, menuId: String?): Single<List<CategoryEntity>> =
        apiService.getCategories(vendorUuid, menuId).map { response ->
            response.categoryResponseData?.categories.orEmpty().map { category ->
                CategoryEntity(
                    id = category.id,
                    displayInfo = category.displayInfo?.let {
                        // Only the title is carried over; the other display fields stay null.
                        com.brilatix.orderahead.entities.menuitem.DisplayInfoEntity(title = it.title)
                    },
                    items = category.menuItems?.map { it.toEntity() }
                )
            }
        }

    /**
     * A missing level anywhere in responseData, category or menuItems gives an empty list instead
     * of an error.
     */
    override fun loadCategoryItems(vendorUuid: String?, menuId: String?, categoryId: String?): Single<List<MenuItemEntity>> =
        apiService.getCategoryItems(vendorUuid, menuId, categoryId).map { response ->
            response.responseData?.category?.menuItems.orEmpty().map { it.toEntity() }
        }

    /**
     * A missing item fails with the requested itemId in the message.
     */
    override fun loadMenuItem(vendorUuid: String?, menuId: String?, categoryId: String?, itemId: String?): Single<MenuItemEntity> =
        apiService.getMenuItem(vendorUuid, menuId, categoryId, itemId).map { response ->
            response.detailsData?.menuItem?.toEntity() ?: throw NoSuchElementException("No menu item $itemId")
        }

    /**
     * If there is no order data, an empty OrderItemsData is converted, so the caller gets an order
     * with no items instead of an error.
     */
    override fun loadOrder(vendorUuid: String?): Single<OrderItemsDataEntity> =
        apiService.getOrder(vendorUuid).map { response -> (response.data ?: OrderItemsData()).toDomainModel() }

    /**
     * flatMap makes the first response's order id available to the second request. A failure in
     * either request fails the returned Single, and the final map runs only after addItem
     * succeeds.
     */
    override fun addItemToOrder(vendorUuid: String?, item: AddItemBodyEntity): Single<OrderItemsDataEntity> =
        apiService.createOrder(vendorUuid)
            .flatMap { response ->
                val orderId = response.orderIdData?.orderId
                // The same orderId goes into both the URL path and the request body.
                apiService.addItem(orderId, item.toBody(orderId))
            }
            .map { response -> (response.data ?: OrderItemsData()).toDomainModel() }

    /**
     * Rebuilds the request DTO from the domain entity. Item and addon display info are copied into
     * the data-layer DisplayInfo, and null addons or displayInfo stay null.
     */
    private fun AddItemBodyEntity.toBody(orderId: String?) = AddItemBody(
        id = id,
        orderId = orderId,
        companyId = companyUuid,
        addons = addons?.map { addon ->
            Addon(
                id = addon.id,
                parentIds = addon.parentIds,
                displayOrder = addon.displayOrder,
                displayInfo = addon.displayInfo?.let { DisplayInfo(it.title, it.description1, it.description2, it.image1, it.image2) },
                status = addon.status,
                price = addon.price,
                quantity = addon.quantity
            )
        },
        parentIds = parentIds,
        price = price,
        displayInfo = displayInfo?.let { DisplayInfo(it.title, it.description1, it.description2, it.image1, it.image2) },
        quantity = quantity
    )
}
