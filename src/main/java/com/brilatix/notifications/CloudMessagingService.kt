/*
 * Receives Firebase Cloud Messaging traffic, leaving Braze pushes to the base service and showing
 * any other message that carries a notification payload. Dependencies are injected in onCreate
 * before the base setup runs, so the lateinit fields are ready when messages or tokens arrive. A
 * new push token goes to the base class first and is then forwarded to messageHandler on the
 * injected scope, using the IO dispatcher.
 */
package com.brilatix.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.brilatix.R
import com.brilatix.app.HqoApplication
import dispatchers.DispatchersProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import messaging.MessageHandler

class CloudMessagingService : BrazeFirebaseMessagingService() {

    @Inject
    lateinit var messageHandler: MessageHandler

    @Inject
    lateinit var notificationManager: NotificationManager

    @Inject
    lateinit var defaultCoroutinesScope: CoroutineScope

    @Inject
    lateinit var defaultDispatchersProvider: DispatchersProvider

    override fun onCreate() {
        (application as HqoApplication).component.inject(this)
        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        if (isBrazePushNotification(remoteMessage)) {
            // Braze pushes are handled by super.onMessageReceived
            return
        }

        // Data-only messages have no notification part, so nothing is shown for them here.
        remoteMessage.notification?.let { notification ->
            val notificationChannelId = resources.getString(
                R.string.firebase_notifications_channel_id
            )
            val builder = NotificationCompat.Builder(this, notificationChannelId)
                .setSmallIcon(R.mipmap.ic_notification)
                .setContentTitle(notification.title)
                .setContentText(notification.body)

            // Creating a channel whose id already exists does not add a second channel, so
            // repeating this for each message is allowed. The channel must exist before notify on
            // Android versions that use channels.
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    resources.getString(R.string.firebase_notifications_channel_id),
                    resources.getString(R.string.firebase_notifications_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )

            // Because the id is fixed, each new non-Braze notification replaces the previous one
            // instead of stacking.
            NotificationManagerCompat.from(this).notify(R.id.firebase_notification, builder.build())
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // The launch is not awaited, so onNewToken returns at once while the update runs on the IO
        // dispatcher.
        defaultCoroutinesScope.launch(
            context = defaultDispatchersProvider.io(),
            block = {
                messageHandler.updatePushToken(token)
            }
        )
    }
}
