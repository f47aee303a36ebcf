package com.brilatix.orderahead.data.entities.order

import com.brilatix.orderahead.data.entities.vendor.Vendor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import com.brilatix.orderahead.entities.order.DealsEntity as DealsJson
import com.brilatix.orderahead.entities.order.OrderItemEntity as OrderItemJson
import com.brilatix.orderahead.entities.order.OrderItemsDataEntity as OrderItemsDataJson
import com.brilatix.orderahead.entities.order.RedemptionsEntity as RedemptionsJson
import com.brilatix.orderahead.entities.order.TaxSummaryEntity as TaxSummaryJson
import com.brilatix.orderahead.entities.order.TotalSummaryEntity as TotalSummaryJson
import com.brilatix.orderahead.entities.menuitem.DisplayInfoEntity as DisplayInfoJson

/**
 * Every field defaults to null, so a payload missing any key still builds. The JSON adapter relies
 * on these defaults when keys are absent.
 */
@JsonClass(generateAdapter = true)
data class OrderItemsData(
    @Json(name = "order_id") val orderId: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "count") val count: Int? = null,
    @Json(name = "total_summary") val totalSummary: TotalSummary? = null,
    @Json(name = "vendor") val vendor: Vendor? = null,
    @Json(name = "items") val items: List<OrderItem>? = null
) : Serializable {

    /**
     * Builds the entity tree field by field and checks or changes no value, so a null count or
     * status passes straight through. A null items list maps to null and an empty one to an empty
     * list.
     */
    fun toDomainModel(): OrderItemsDataJson {

        return OrderItemsDataJson(
            orderId = orderId,
            type = type,
            status = status,
            count = count,
            totalSummary = totalSummary?.run {
                // Inside run the receiver is the total summary, so bare names such as total and
                // gratuity read its fields.
                TotalSummaryJson(
                    currencyType = currencyType,
                    total = total,
                    subtotal = subtotal,
                    preDiscountSubtotal = preDiscountSubtotal,
                    gratuity = gratuity,
                    discountApplied = discountApplied,
                    deals = deals?.run {
                        DealsJson(
                            offers = offers,
                            totalDiscount = totalDiscount
                        )
                    },
                    redemptions = redemptions?.run {
                        // Names resolve on the nearest receiver first, so the bare redemptions
                        // here is the list inside the redemptions block, not the outer field of
                        // the same name. The taxes name below resolves the same way.
                        RedemptionsJson(
                            totalRedeemed = totalRedeemed,
                            redemptions = redemptions
                        )
                    },
                    deliveryFee = deliveryFee,
                    serviceFee = serviceFee,
                    paymentPlatform = paymentPlatform,
                    taxSummary = taxSummary?.run {
                        TaxSummaryJson(
                            taxesTotal = taxesTotal,
                            taxes = taxes
                        )
                    }
                )
            },
            vendor = vendor?.toJson(),
            items = items?.map { orderItem ->
                OrderItemJson(
                    id = orderItem.id,
                    orderItemId = orderItem.orderItemId,
                    parentIds = orderItem.parentIds,
                    displayOrder = orderItem.displayOrder,
                    displayInfo = orderItem.displayInfo?.run {
                        // A null display info stays null; otherwise its five fields are copied as
                        // they are.
                        DisplayInfoJson(
                            title = title,
                            description1 = description1,
                            description2 = description2,
                            image1 = image1,
                            image2 = image2
                        )
                    },
                    status = orderItem.status,
                    price = orderItem.price,
                    quantity = orderItem.quantity,
                    addons = orderItem.addons,
                    addonGroups = orderItem.addonGroups
                )
            }
        )
    }
}
