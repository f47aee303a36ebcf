/*
 * Declares the order-ahead HTTP endpoints as Retrofit calls, each returning an RxJava Single of
 * its response DTO. Paths nest vendor, then menu, then category, then item, so deeper calls need
 * every id above them; all ids are nullable at this layer. A vendor's order is read with GET and
 * created with POST on the same path, but items are posted under the order id. That is why adding
 * an item first needs createOrder's result.
 */
package com.brilatix.orderahead.data.services

import com.brilatix.orderahead.data.entities.category.CategoryResponse
import com.brilatix.orderahead.data.entities.company.Company
import com.brilatix.orderahead.data.entities.menu.MenuItemResponse
import com.brilatix.orderahead.data.entities.menuitem.MenuItemDetailsResponse
import com.brilatix.orderahead.data.entities.order.AddItemBody
import com.brilatix.orderahead.data.entities.order.OrderIdResponse
import com.brilatix.orderahead.data.entities.order.OrderItemsResponse
import com.brilatix.orderahead.data.entities.vendor.VendorResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderAheadApiService {

    /**
     * orderType is a query parameter; Retrofit leaves a null query value out of the URL.
     */
    @GET("api/order-ahead/buildings/{buildingUuid}/vendors")
    fun getVendors(
        @Path("buildingUuid") buildingUuid: String?,
        @Query("order_type") orderType: String?
    ): Single<List<Company>>

    @GET("api/order-ahead/vendors/{vendorUuid}")
    fun getVendor(@Path("vendorUuid") vendorUuid: String?): Single<VendorResponse>

    @GET("api/order-ahead/vendors/{vendorUuid}/menus/{menuId}/categories")
    fun getCategories(
        @Path("vendorUuid") vendorUuid: String?,
        @Path("menuId") menuId: String?
    ): Single<CategoryResponse>

    @GET("api/order-ahead/vendors/{vendorUuid}/menus/{menuId}/categories/{categoryId}")
    fun getCategoryItems(
        @Path("vendorUuid") vendorUuid: String?,
        @Path("menuId") menuId: String?,
        @Path("categoryId") categoryId: String?
    ): Single<MenuItemResponse>

    /**
     * Needs all four ids. For example, vendor v1, menu m1, category c1 and item i1 give
     * api/order-ahead/vendors/v1/menus/m1/categories/c1/items/i1.
     */
    @GET("api/order-ahead/vendors/{vendorUuid}/menus/{menuId}/categories/{categoryId}/items/{itemId}")
    fun getMenuItem(
        @Path("vendorUuid") vendorUuid: String?,
        @Path("menuId") menuId: String?,
        @Path("categoryId") categoryId: String?,
        @Path("itemId") itemId: String?
    ): Single<MenuItemDetailsResponse>

    @GET("api/order-ahead/vendors/{vendorUuid}/order")
    fun getOrder(@Path("vendorUuid") vendorUuid: String?): Single<OrderItemsResponse>

    /**
     * Same path as getOrder, with only the HTTP method differing. The repository reads only the
     * order id from this response.
     */
    @POST("api/order-ahead/vendors/{vendorUuid}/order")
    fun createOrder(@Path("vendorUuid") vendorUuid: String?): Single<OrderIdResponse>

    /**
     * The response type matches getOrder, so the updated order comes back without a second fetch.
     */
    @POST("api/order-ahead/orders/{orderId}/items")
    fun addItem(@Path("orderId") orderId: String?, @Body body: AddItemBody): Single<OrderItemsResponse>
}
