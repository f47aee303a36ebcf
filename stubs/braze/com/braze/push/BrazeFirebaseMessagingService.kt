// Stand-in for Braze's BrazeFirebaseMessagingService (com.braze:android-sdk-ui): the real class extends Firebase's
// FirebaseMessagingService, which no Maven Central artifact serves and whose stand-in (stubs/firebase, a source)
// a binary class can't extend in this build. It tells Braze pushes (data key "_ab") from others; a Braze push ends
// here, as Braze's own notification pipeline is not part of this build.
package com.braze.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import timber.log.Timber

open class BrazeFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        if (isBrazePushNotification(remoteMessage)) {
            Timber.d("Braze push received: %s", remoteMessage.data)
        }
    }

    companion object {
        private const val BRAZE_PUSH_KEY = "_ab"

        @JvmStatic
        fun isBrazePushNotification(remoteMessage: RemoteMessage): Boolean =
            remoteMessage.data[BRAZE_PUSH_KEY] == "true"
    }
}
