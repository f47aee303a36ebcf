/*
 * Handles taps on Braze push notifications. Each opened notification is first recorded as an
 * app-launch event, tagged as either a deep-link push or a plain push, and then routed. A
 * deep-link push opens its uri in a fresh task and falls back to Braze routing if no activity can
 * handle it, while a plain push goes straight to Braze routing. Broadcasts with any other action
 * are only passed to a_2.a.a.
 */
package com.brilatix.notifications

import analytics.EventName
import analytics.EventProperties
import analytics.EventType
import analytics.PushType
import analytics.TrackEvent
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import com.braze.push.BrazeNotificationUtils
import com.brilatix.app.HqoApplication
import extensions.isDeepLink
import javax.inject.Inject
import tracking.EventTracker
import y80.a_2

class BrazeNotificationActionsReceiver : BroadcastReceiver() {

    @Inject
    lateinit var trackEventListener: EventTracker

    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as HqoApplication).component.inject(this)
        when (intent.action) {
            "com.braze.push.intent.NOTIFICATION_OPENED" -> {
                // A missing uri extra becomes an empty string, so the deep-link check and toUri
                // never receive null.
                val uri = intent.getStringExtra("uri") ?: ""
                val isDeepLink = uri.isDeepLink()
                val pushType = if (isDeepLink) PushType.PUSH_WITH_DEEPLINK else PushType.PUSH_NOTIFICATION
                trackEventListener.track(
                    TrackEvent(
                        eventType = EventType.TYPE_ACTION,
                        eventName = EventName.APP_LAUNCH,
                        eventProperties = EventProperties(
                            pushType = pushType
                        )
                    )
                )

                if (isDeepLink) {
                    try {
                        val uri: Uri = uri.toUri()
                        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a
                        // receiver's non-activity context, and CLEAR_TASK drops whatever was
                        // already in that task.
                        context.startActivity(Intent(Intent.ACTION_VIEW, uri)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        )
                    } catch (anfe: ActivityNotFoundException) {
                        a_2.a.c(anfe)
                        BrazeNotificationUtils.routeUserWithNotificationOpenedIntent(context, intent)
                    }
                } else {
                    BrazeNotificationUtils.routeUserWithNotificationOpenedIntent(context, intent)
                }
            }
            else -> a_2.a.a("Ignoring intent with unsupported action ${intent.action}")
        }
    }
}
