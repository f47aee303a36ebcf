/*
 * Feeds push messages and notification actions straight into the app's service and receiver, then
 * reads the results from the shadow NotificationManager, the started-activity queue and the calls
 * the backend received. The push service is created through Robolectric after signing in and is
 * given RemoteMessage objects directly.
 */
package com.brilatix

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brilatix.backend.BackendStandIn
import com.brilatix.notifications.BrazeNotificationActionsReceiver
import com.brilatix.notifications.CloudMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class PushTest {
    private lateinit var backend: BackendStandIn
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each read returns the notifications posted up to that moment.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Before
    fun setUp() { backend = startBackend() }

    @After
    fun tearDown() = backend.shutdown()

    /** The push service as the system starts it, signed in. */
    private fun service(): CloudMessagingService {
        signIn()
        return Robolectric.buildService(CloudMessagingService::class.java).create().get()
    }

    @Test
    fun notificationMessageIsPostedOnTheBuildingChannel() {
        service().onMessageReceived(RemoteMessage(notification = RemoteMessage.Notification("Lobby", "Renovation starts Monday")))

        val posted = notifications.single()
        assertEquals(app.getString(R.string.firebase_notifications_channel_id), posted.channelId)
        // Title and body land in the standard android.title and android.text extras.
        assertEquals("Lobby", posted.extras.getString("android.title"))
        assertEquals("Renovation starts Monday", posted.extras.getString("android.text"))
    }

    @Test
    fun brazePushStopsAtTheBrazeBase() {
        // A message whose data has the "_ab" key must post nothing on the building channel, even
        // though it also carries a notification.
        service().onMessageReceived(
            RemoteMessage(
                data = mapOf("_ab" to "true", "t" to "Offer", "a" to "Coffee is on us"),
                notification = RemoteMessage.Notification("Offer", "Coffee is on us")
            )
        )

        assertTrue(notifications.none { it.channelId == app.getString(R.string.firebase_notifications_channel_id) })
    }

    @Test
    fun openedBrazePushWithADeepLinkIsTrackedAndOpensTheLink() {
        signIn()
        // Drains the activities started during sign-in, so the next one read is the receiver's.
        while (shadowOf(app).nextStartedActivity != null) Unit
        BrazeNotificationActionsReceiver().onReceive(
            app, Intent("com.braze.push.intent.NOTIFICATION_OPENED").putExtra("uri", "pike4://screen/notifications")
        )

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("pike4://screen/notifications", opened.dataString)
        // The open is also reported to the track endpoint with push_with_deeplink in its
        // properties, matched ignoring case; the wait covers a call that arrives after onReceive
        // returns.
        waitUntil { backend.received.any { it.path == "api/track" && it.bodyMap["properties"].toString().contains("push_with_deeplink", true) } }
    }

    @Test
    fun receiverIgnoresOtherActions() {
        // An action other than the opened one must start nothing.
        BrazeNotificationActionsReceiver().onReceive(app, Intent("com.braze.push.intent.NOTIFICATION_DELETED"))

        assertNull(shadowOf(app).nextStartedActivity)
    }
}
