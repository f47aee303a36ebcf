/*
 * Event wraps one event payload, is parsed by a Moshi generated adapter and is Serializable.
 * toEntity turns it into the domain EventEntity.
 */
package com.brilatix.app.data.homecontent.entities

import com.brilatix.entities.homecontent.EventEntity
import com.brilatix.entities.homecontent.EventPostEntity
import com.squareup.moshi.JsonClass
import java.io.Serializable

/** The backend's answer for one event. */
@JsonClass(generateAdapter = true)
data class Event(
    val data: EventPost? = null
) : Serializable {

    /**
     * A missing data object yields EventEntity(null) rather than an error.
     */
    fun toEntity() = EventEntity(
        data?.let {
            // Every field is copied by name, so order does not matter. A field added to EventPost
            // is dropped unless it is also added here.
            EventPostEntity(
                uuid = it.uuid,
                title = it.title,
                startAt = it.startAt,
                endAt = it.endAt,
                price = it.price,
                description = it.description,
                formattedAddress = it.formattedAddress,
                directions = it.directions,
                longitude = it.longitude,
                latitude = it.latitude,
                imageUrl = it.imageUrl,
                ctaUrl = it.ctaUrl,
                ctaLabel = it.ctaLabel,
                rsvpEnabled = it.rsvpEnabled,
                companyName = it.companyName,
                attendants = it.attendants,
                capacity = it.capacity
            )
        }
    )
}
