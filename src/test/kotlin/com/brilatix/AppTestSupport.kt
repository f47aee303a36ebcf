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
    // A device is online; Robolectric's active network starts without the internet capability.
    val connectivity = context.getSystemService(android.net.ConnectivityManager::class.java)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities
        .newInstance().also { shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    val backend = BackendStandIn()
    val url = backend.start()
    appPreferences().edit().putString("selected_farm", """{"url":"$url","description":"stand-in"}""").commit()
    return backend
}

/** Runs the main looper until [condition] holds, letting background work finish in between. */
fun waitUntil(timeoutMs: Long = 45_000, condition: () -> Boolean) {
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
 * when there is no session), launches the activity it started, as the system would. Returns once [ready] holds for
 * the current activity, or, without [ready], after [settleMs].
 */
fun launchApp(settleMs: Long = 3_000, ready: ((android.app.Activity) -> Boolean)? = null): android.app.Activity {
    var activity: android.app.Activity = org.robolectric.Robolectric
        .buildActivity(com.brilatix.modules.main.view.MainActivity::class.java).setup().get()
    val end = System.currentTimeMillis() + if (ready == null) settleMs else 90_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        if (next != null && next.component?.className == activity.javaClass.name) {
            activity = org.robolectric.Robolectric.buildActivity(activity.javaClass, next).setup().get()
        }
        if (ready?.invoke(activity) == true) return activity
        Thread.sleep(20)
    }
    check(ready == null) { "the app did not get ready" }
    return activity
}

/** The email screen, where the app starts without a session. */
fun launchToEmailScreen(): androidx.fragment.app.FragmentActivity =
    launchApp { it.findViewById<android.view.View>(R.id.input_field) != null } as androidx.fragment.app.FragmentActivity

/** The fragment of type [T] the activity shows, searched through child fragment managers too. */
inline fun <reified T : androidx.fragment.app.Fragment> androidx.fragment.app.FragmentActivity.shownFragment(): T? =
    allFragments(supportFragmentManager).firstNotNullOfOrNull { it as? T }

fun allFragments(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
    fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

/**
 * Starts the app and signs in through the email and password screens as [email] (a seed user), waiting until the
 * splash has opened the main screen. Returns the activity showing it.
 */
fun signIn(email: String = "alex@acme.example", password: String = "secret1"): androidx.fragment.app.FragmentActivity {
    val activity = launchToEmailScreen()
    fun submit(text: String) {
        activity.findViewById<android.widget.EditText>(R.id.input_field).setText(text)
        activity.findViewById<android.widget.TextView>(R.id.next).performClick()
    }
    submit(email)
    waitUntil { activity.shownFragment<com.brilatix.modules.password.view.PasswordFragment>()?.view != null }
    submit(password)
    waitUntil(60_000) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        activity.shownFragment<com.brilatix.modules.main.view.MainFragment>()?.view != null
    }
    return activity
}
