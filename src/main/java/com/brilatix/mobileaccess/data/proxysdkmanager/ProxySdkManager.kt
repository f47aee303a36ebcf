/*
 * Holds the Proxy session. startup works out a user id, stores it, signs in to ProxySdk and
 * reports to the listener before returning. logout clears the stored id and signs out, but only
 * once its Completable is subscribed.
 */
package com.brilatix.mobileaccess.data.proxysdkmanager

import android.app.Application
import android.content.SharedPreferences
import co.proxy.sdk.ProxyCredential
import co.proxy.sdk.ProxySdk
import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Singleton

/** Keeps the Proxy mobile-access session of the signed-in user: started once, ended at sign-out. */
@Singleton
class ProxySdkManager @Inject constructor(
    private val application: Application,
    private val sharedPreferences: SharedPreferences
) {

    interface StartupListener {
        fun onStarted(userId: String?)

        fun onFailed(error: Throwable)
    }

    fun startup(listener: StartupListener) {
        // The id stored by an earlier startup comes first. Otherwise the app's numeric user id is
        // used as text, with 0 meaning no user. Example: nothing stored and user_id 42 gives "42".
        val userId = sharedPreferences.getString(PROXY_USER_KEY, null)
            ?: sharedPreferences.getLong(application.getString(com.brilatix.R.string.user_id), 0L).takeIf { it != 0L }?.toString()
        if (userId == null) {
            listener.onFailed(IllegalStateException("No signed-in user for Proxy"))
        } else {
            // Stored, so later startups reuse this id even if the user_id preference changes.
            sharedPreferences.edit().putString(PROXY_USER_KEY, userId).apply()
            ProxySdk.signIn(userId)
            listener.onStarted(userId)
        }
    }

    /** The credentials the Proxy SDK holds on this device for the started user. */
    fun credentials(): List<ProxyCredential> = ProxySdk.credentials()

    /**
     * Nothing happens until subscription. The stored id is removed before ProxySdk signs out.
     */
    fun logout(): Completable = Completable.fromAction {
        sharedPreferences.edit().remove(PROXY_USER_KEY).apply()
        ProxySdk.signOut()
    }

    companion object {
        private const val PROXY_USER_KEY = "proxy_sdk_user"
    }
}
