/*
 * Logs the proxy SDK's startup result: a debug line with the user id, which may be null, or a
 * warning with the error.
 */
package com.brilatix.modules.settings.presenter

import com.brilatix.mobileaccess.data.proxysdkmanager.ProxySdkManager
import timber.log.Timber

class ProxySdkStartupListener : ProxySdkManager.StartupListener {
    override fun onStarted(userId: String?) {
        Timber.d("Proxy SDK started for $userId")
    }

    override fun onFailed(error: Throwable) {
        Timber.w(error)
    }
}
