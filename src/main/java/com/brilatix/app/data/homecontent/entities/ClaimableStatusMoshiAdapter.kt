package com.brilatix.app.data.homecontent.entities

import com.squareup.moshi.FromJson
import enums.ClaimStatus

/**
 * A Moshi adapter for ClaimStatus that only deserializes specific status values.
 * This adapter will map any status not in the list of known values to null.
 */
class ClaimableStatusMoshiAdapter {
    @FromJson
    fun fromJson(status: String): ClaimStatus? {
        return when (status) {
            ClaimStatus.PAID.status -> ClaimStatus.PAID
            ClaimStatus.ATTENDING.status -> ClaimStatus.ATTENDING
            ClaimStatus.CANCELED.status -> ClaimStatus.CANCELED
            ClaimStatus.CONFIRMED.status -> ClaimStatus.CONFIRMED
            ClaimStatus.PENDING_PAYMENT.status -> ClaimStatus.PENDING_PAYMENT
            else -> null
        }
    }
}
