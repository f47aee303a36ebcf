/*
 * Sends the push token to the notifications API, logging any failure instead of throwing it.
 */
package messaging

import com.brilatix.app.data.notifications.entities.PushTokenBody
import com.brilatix.app.data.notifications.services.NotificationsApiService
import timber.log.Timber
import javax.inject.Inject

class MessageHandlerImpl @Inject constructor(
    private val service: NotificationsApiService
) : MessageHandler {

    override suspend fun updatePushToken(token: String) {
        try {
            service.updatePushToken(PushTokenBody(token))
        } catch (e: Exception) {
            // The caller never learns of the error; it shows only in the log.
            Timber.e(e)
        }
    }
}
