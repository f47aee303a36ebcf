/*
 * Wraps the offer under data, like EventEntity, but without a uuid shortcut, so callers read
 * data?.uuid. Both classes are Serializable, so the whole offer can be put in a Bundle.
 */
package com.brilatix.entities.homecontent

import java.io.Serializable

/** An offer (deal) as the article screen shows it. */
data class OfferResponseEntity(
    val data: OfferDataEntity?
) : Serializable

data class OfferDataEntity(
    val uuid: String?,
    val title: String?,
    val description: String?,
    val formattedAddress: String?,
    val directions: String?,
    val longitude: Double?,
    val latitude: Double?,
    val imageUrl: String?,
    val numClaims: Int?,
    val companyName: String?,
    val activeAt: String?,
    val expiresAt: String?,
    val ctaLabel: String?,
    val ctaUrl: String?
) : Serializable
