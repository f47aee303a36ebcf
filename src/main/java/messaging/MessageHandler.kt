package messaging

interface MessageHandler {

    /** Registers the device's push token for the signed-in user. */
    suspend fun updatePushToken(token: String)
}
