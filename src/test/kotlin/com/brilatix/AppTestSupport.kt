package com.brilatix

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.brilatix.backend.BackendStandIn
import org.robolectric.Shadows.shadowOf

/** The app's own preferences, as the app component provides them. */
fun appPreferences(): SharedPreferences {
    val context = ApplicationProvider.getApplicationContext<Context>()
    return context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
}

/** Starts the backend stand-in and points the app at it through the farm setting, as a user would. */
fun startBackend(): BackendStandIn {
    // A device has an ANDROID_ID; Robolectric's settings start without one.
    val context = ApplicationProvider.getApplicationContext<Context>()
    android.provider.Settings.Secure.putString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
    val backend = BackendStandIn()
    val url = backend.start()
    appPreferences().edit().putString("selected_farm", """{"url":"$url","description":"stand-in"}""").commit()
    return backend
}

/** Runs the main looper until [condition] holds, letting background work finish in between. */
fun waitUntil(timeoutMs: Long = 15_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met within $timeoutMs ms" }
        Thread.sleep(20)
    }
}

/**
 * Launches the manifest's launcher activity and, while the app restarts itself (as it does to show the email screen
 * when there is no session), launches the activity it started, as the system would.
 */
fun launchApp(settleMs: Long = 3_000): android.app.Activity {
    var activity: android.app.Activity = org.robolectric.Robolectric
        .buildActivity(com.brilatix.modules.main.view.MainActivity::class.java).setup().get()
    val end = System.currentTimeMillis() + settleMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        if (next != null && next.component?.className == activity.javaClass.name) {
            activity = org.robolectric.Robolectric.buildActivity(activity.javaClass, next).setup().get()
        }
        Thread.sleep(20)
    }
    return activity
}
