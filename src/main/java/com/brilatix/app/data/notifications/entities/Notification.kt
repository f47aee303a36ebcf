/*
 * Moshi model of a notification as the API sends it, plus its conversion to the app's
 * NotificationsEntity. Only id is non-null; every other field defaults to null.
 */
package com.brilatix.app.data.notifications.entities

import com.brilatix.entities.notification.NotificationAttachableEntity
import com.brilatix.entities.notification.NotificationsEntity
import com.squareup.moshi.Json

data class Notification(
    @Json(name = "id")
    val id: Long,
    @Json(name = "created_at")
    val createdAt: String? = null,
    @Json(name = "attachable")
    val attachable: NotificationAttachable? = null,
    @Json(name = "text")
    val text: String? = null,
    @Json(name = "read_at")
    val readAt: String? = null,
    @Json(name = "type")
    val type: String? = null
) {
    /**
     * Copies each field as it is. A null attachable stays null rather than becoming an empty
     * attachable entity.
     */
    fun toEntity() = NotificationsEntity(
        id = id,
        createdAt = createdAt,
        attachable = attachable?.let { NotificationAttachableEntity(it.title, it.description) },
        text = text,
        readAt = readAt,
        type = type
    )
}

data class NotificationAttachable(
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "description")
    val description: String? = null
)
