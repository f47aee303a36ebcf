/*
 * The event arrives wrapped under data; EventEntity adds only a uuid shortcut, which is null when
 * data is null.
 */
package com.brilatix.entities.homecontent

import java.io.Serializable

/** An event as the article screen and the RSVP sheet show it. */
data class EventEntity(
    val data: EventPostEntity?
) : Serializable {
    /**
     * A getter without a backing field, so it is not serialized and is not part of equals or copy.
     */
    val uuid: String? get() = data?.uuid
}

data class EventPostEntity(
    val uuid: String?,
    val title: String?,
    val startAt: String?,
    val endAt: String?,
    val price: String?,
    val description: String?,
    val formattedAddress: String?,
    val directions: String?,
    val longitude: Double?,
    val latitude: Double?,
    val imageUrl: String?,
    val ctaUrl: String?,
    val ctaLabel: String?,
    val rsvpEnabled: Boolean?,
    val companyName: String?,
    val attendants: List<String>?,
    val capacity: Int?
) : Serializable
