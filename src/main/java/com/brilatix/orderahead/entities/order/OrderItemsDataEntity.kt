package com.brilatix.orderahead.entities.order

import com.brilatix.orderahead.entities.vendor.VendorEntity
import java.io.Serializable

/** The current order (cart) at a vendor. */
data class OrderItemsDataEntity(
    val orderId: String? = null,
    val type: String? = null,
    val status: String? = null,
    val count: Int? = null,
    val totalSummary: TotalSummaryEntity? = null,
    val vendor: VendorEntity? = null,
    val items: List<OrderItemEntity>? = null
) : Serializable
