// Stand-in for the STid Mobile ID SDK (door-access device SDK, not served by any registry): the phone's virtual card
// wallet and its reader link. The wallet always holds the SDK's own default card; cards are added by download. While
// scanning, a reader in range (StidReadersInRange) detects the phone and asks the listener which cards to present,
// then answers the authentication.
package com.stidmobileid.developmentkit

import android.content.Context

class ArcBlue private constructor(private val context: Context) {

    private val cards = mutableListOf(Vcard(DEFAULT_CARD_NAME, ""))

    val vcardList: List<Vcard> get() = cards.toList()

    var onAuthenticationEventListener: OnAuthenticationEvent? = null

    var isActivated: Boolean = false
        private set

    var isScanning: Boolean = false
        private set

    fun activate() {
        isActivated = true
    }

    fun startScan() {
        if (!isActivated) return
        isScanning = true
        if (StidReadersInRange.readerRssi != null) {
            onAuthenticationEventListener?.onAuthenticationEventDetected(vcardList.toMutableList(), MODE_HANDS_FREE)
        }
    }

    fun stopScan() {
        isScanning = false
    }

    /** Presents [cards] to the reader in range; the reader answers through the listener. */
    fun authenticate(cards: List<Vcard>?, mode: Int) {
        val rssi = StidReadersInRange.readerRssi
        val card = cards?.firstOrNull()
        val status = when {
            rssi == null -> STATUS_NO_READER
            card == null -> STATUS_NO_CARD
            else -> STATUS_SUCCESS.also { StidReadersInRange.authenticated.add(card.data) }
        }
        onAuthenticationEventListener?.onAuthenticationCompleted(card?.name, rssi ?: 0, status)
    }

    /** Downloads the card issued under [uuid] by [serverName] into the wallet; returns the download status code. */
    fun downloadVcard(uuid: String, serverName: String): Int {
        if (uuid.isBlank() || serverName.isBlank()) return DOWNLOAD_BAD_UUID
        if (cards.none { it.data == uuid }) cards.add(Vcard("Access card", uuid))
        return DOWNLOAD_COMPLETE
    }

    companion object {
        private const val DEFAULT_CARD_NAME = "53546964204D6F62696C65204944"
        const val MODE_HANDS_FREE = 1
        const val STATUS_SUCCESS = 0
        const val STATUS_NO_CARD = 1
        const val STATUS_NO_READER = 2
        const val DOWNLOAD_COMPLETE = 0
        const val DOWNLOAD_BAD_UUID = 1

        private var instance: ArcBlue? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): ArcBlue =
            instance ?: ArcBlue(context.applicationContext).also { instance = it }
    }
}

class Vcard(val name: String, val data: String)

interface OnAuthenticationEvent {
    fun onAuthenticationEventDetected(cardList: MutableList<Vcard>?, mode: Int)
    fun onAuthenticationCompleted(cardName: String?, rssi: Int, statusCode: Int)
}

/** The reader near the phone: its signal strength, or null when none is in range; and the card data it let through. */
object StidReadersInRange {
    var readerRssi: Int? = -60
    val authenticated: MutableList<String> = mutableListOf()
}
