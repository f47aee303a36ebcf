// Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase:firebase-messaging, not served
// by Maven Central): a push message's data pairs and, when it has one, its notification part.
package com.google.firebase.messaging

class RemoteMessage(
    val data: Map<String, String> = emptyMap(),
    val notification: Notification? = null
) {
    class Notification(
        val title: String?,
        val body: String?
    )
}
