package com.brilatix.entities.notification

import java.io.Serializable

/** One of the user's notifications; it is unread while [readAt] is empty. */
data class NotificationsEntity(
    val id: Long,
    val createdAt: String?,
    val attachable: NotificationAttachableEntity?,
    val text: String?,
    val readAt: String?,
    val type: String?
) : Serializable

/** The content a notification tells of. */
data class NotificationAttachableEntity(
    val title: String?,
    val description: String?
) : Serializable
