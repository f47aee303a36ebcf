package com.brilatix.app.data.notifications.services

import com.brilatix.app.data.notifications.entities.Notification
import com.brilatix.app.data.notifications.entities.PushTokenBody
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface NotificationsApiService {

    /** The signed-in user's notifications, newest first. */
    @GET("api/users/me/notifications")
    fun getNotifications(): Single<List<Notification>>

    @PUT("api/users/me/notifications/{id}/read")
    fun markAsRead(@Path("id") id: Long): Single<Notification>

    /** Registers the device's push token for the signed-in user. */
    @PUT("api/users/me/push-token")
    suspend fun updatePushToken(@Body body: PushTokenBody)
}
