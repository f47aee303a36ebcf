/*
 * Builds the notification shown while scanning runs in the foreground. On Android 8.0 and later it
 * first registers the low-importance channel the notification is posted to. Below that version no
 * channel is made, and the compat builder does not use the id there.
 */
package com.brilatix.mobileaccess.data.macmanager.hid

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.brilatix.mobileaccess.R

/** The notification shown while the device scans for door readers in the foreground. */
object UnlockNotification {

    private const val CHANNEL_ID = "mobile_access_scanning"

    fun create(context: Context): Notification {
        // Channels exist only from API 26. Creating a channel again with an id that already exists
        // does not add a second channel, so each call to create can safely register it again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    context.getString(R.string.mobile_access_scanning_channel),
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
        // Ongoing, so the user cannot swipe the notification away while scanning goes on.
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_mobile_access_unlock)
            .setContentTitle(context.getString(R.string.mobile_access_scanning_title))
            .setOngoing(true)
            .build()
    }
}
