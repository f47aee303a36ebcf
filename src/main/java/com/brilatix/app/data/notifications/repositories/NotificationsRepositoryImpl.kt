/*
 * Loads notifications from the API and keeps the full list as one JSON row in the notifications
 * cache, serving that row when the request fails. Marking a notification read swaps the returned
 * notification into the cached list by id and stores the list again. Every chain runs on IO and
 * delivers on the main thread.
 */
package com.brilatix.app.data.notifications.repositories

import com.brilatix.app.data.notifications.database.dao.NotificationDao
import com.brilatix.app.data.notifications.database.entities.NotificationCacheEntity
import com.brilatix.app.data.notifications.entities.Notification
import com.brilatix.app.data.notifications.services.NotificationsApiService
import com.brilatix.entities.notification.NotificationsEntity
import com.brilatix.services.NotificationsRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/** The user's notifications from the backend, cached in the notifications store. */
class NotificationsRepositoryImpl @Inject constructor(
    private val service: NotificationsApiService,
    private val notificationDao: NotificationDao
) : NotificationsRepository {

    private val gson = Gson()

    /**
     * The fresh list is cached before mapping. Any error is replaced by the cached list, and the
     * original error reaches the subscriber only when no row is cached.
     */
    override fun loadNotifications(): Single<List<NotificationsEntity>> =
        service.getNotifications()
            .doOnSuccess { cache(it) }
            .onErrorResumeNext { error ->
                cached()?.let { Single.just(it) } ?: Single.error(error)
            }
            .map { notifications -> notifications.map { it.toEntity() } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * With no cache, the result is just the returned notification. Otherwise only the entry with a
     * matching id is replaced: cached ids 1 and 2 with a saved id 3 come back as 1 and 2
     * unchanged.
     */
    override fun markAsRead(id: Long): Single<List<NotificationsEntity>> =
        service.markAsRead(id)
            .map { saved ->
                val notifications = (cached() ?: listOf(saved)).map { if (it.id == saved.id) saved else it }
                cache(notifications)
                notifications.map { it.toEntity() }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    private fun cache(notifications: List<Notification>) =
        notificationDao.insert(NotificationCacheEntity(CACHE_KEY, gson.toJson(notifications)))

    private fun cached(): List<Notification>? =
        notificationDao.get(CACHE_KEY)?.let { gson.fromJson(it.json, object : TypeToken<List<Notification>>() {}.type) }

    private companion object {
        const val CACHE_KEY = "notifications"
    }
}
