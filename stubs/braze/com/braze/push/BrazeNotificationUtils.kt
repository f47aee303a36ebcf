// Stand-in for Braze's BrazeNotificationUtils (com.braze:android-sdk-ui, left out with BrazeFirebaseMessagingService):
// routes the user of an opened push into the app, starting its launcher activity with the push's extras.
package com.braze.push

import android.content.Context
import android.content.Intent

object BrazeNotificationUtils {

    @JvmStatic
    fun routeUserWithNotificationOpenedIntent(context: Context, intent: Intent) {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.extras?.let { launch.putExtras(it) }
        context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP))
    }
}
