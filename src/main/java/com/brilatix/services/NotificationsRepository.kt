package com.brilatix.services

import com.brilatix.entities.notification.NotificationsEntity
import io.reactivex.Single

interface NotificationsRepository {

    /** The user's notifications, newest first; the cached ones when the backend can't be reached. */
    fun loadNotifications(): Single<List<NotificationsEntity>>

    /** Marks the notification read and returns the list as it is then. */
    fun markAsRead(id: Long): Single<List<NotificationsEntity>>
}
