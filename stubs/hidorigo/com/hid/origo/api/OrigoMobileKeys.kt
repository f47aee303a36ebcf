// Stand-in for the HID Origo Mobile Keys SDK (door-access device SDK, not served by any registry): the device endpoint. An
// invitation code sets the endpoint up and issues the key the code stands for; updates keep it.
package com.hid.origo.api

class OrigoMobileKeys internal constructor() {

    private val keys = mutableListOf<OrigoMobileKey>()

    var isEndpointSetupComplete: Boolean = false
        private set

    fun endpointSetup(callback: OrigoMobileKeysCallback, invitationCode: String?) {
        if (invitationCode.isNullOrBlank()) {
            callback.handleMobileKeysTransactionFailed(OrigoMobileKeysException("Invalid invitation code"))
            return
        }
        isEndpointSetupComplete = true
        if (keys.none { it.externalId == invitationCode }) {
            keys.add(OrigoMobileKey(invitationCode, cardNumberOf(invitationCode)))
        }
        callback.handleMobileKeysTransactionCompleted()
    }

    fun endpointUpdate(callback: OrigoMobileKeysProgressCallback) {
        if (isEndpointSetupComplete) callback.handleMobileKeysTransactionCompleted()
        else callback.handleMobileKeysTransactionFailed(OrigoMobileKeysException("Endpoint is not set up"))
    }

    @Throws(OrigoMobileKeysException::class)
    fun listMobileKeys(): List<OrigoMobileKey?>? {
        if (!isEndpointSetupComplete) throw OrigoMobileKeysException("Endpoint is not set up")
        return keys.toList()
    }

    private fun cardNumberOf(code: String): String =
        (code.fold(7L) { acc, c -> (acc * 31 + c.code) % 100_000_000L }).toString().padStart(8, '0')
}

class OrigoMobileKey(val externalId: String, val cardNumber: String)

class OrigoMobileKeysException(message: String) : Exception(message)

interface OrigoMobileKeysCallback {
    fun handleMobileKeysTransactionCompleted()
    fun handleMobileKeysTransactionFailed(origoMobileKeysException: OrigoMobileKeysException)
}

interface OrigoMobileKeysProgressCallback : OrigoMobileKeysCallback

enum class OrigoReaderConnectionInfoType { SESSION_INFO }
