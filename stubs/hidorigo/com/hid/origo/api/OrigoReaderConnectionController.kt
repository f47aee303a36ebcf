// Stand-in for the HID Origo Mobile Keys SDK (door-access device SDK, not served by any registry): the reader scanner. While it
// scans, the readers in range of the device (see OrigoReadersInRange) are reported to the opening triggers, and an
// opening is answered by the reader through the registered OrigoReaderConnectionListeners.
package com.hid.origo.api

import android.app.Notification
import android.content.Context
import com.hid.origo.api.ble.OrigoOpeningResult
import com.hid.origo.api.ble.OrigoOpeningStatus
import com.hid.origo.api.ble.OrigoOpeningType
import com.hid.origo.api.ble.OrigoReader
import com.hid.origo.api.ble.OrigoReaderConnectionCallback
import com.hid.origo.api.ble.OrigoReadersInRange
import com.hid.origo.api.ble.OrigoScanConfiguration

class OrigoReaderConnectionController internal constructor(
    private val context: Context,
    val scanConfiguration: OrigoScanConfiguration,
    private val mobileKeys: OrigoMobileKeys
) {
    var isScanning: Boolean = false
        private set

    var isHceEnabled: Boolean = false
        private set

    init {
        scanConfiguration.getRootOpeningTrigger().attach(this)
    }

    fun enableHce() {
        isHceEnabled = true
    }

    fun disableHce() {
        isHceEnabled = false
    }

    fun startForegroundScanning(notification: Notification) {
        isScanning = true
        reportReadersInRange()
    }

    fun stopScanning() {
        isScanning = false
    }

    /** Hands the readers now in range to the opening triggers (what a BLE scan pass does). */
    fun reportReadersInRange() {
        if (isScanning) scanConfiguration.getRootOpeningTrigger().onReadersInRange(OrigoReadersInRange.readers)
    }

    internal fun open(reader: OrigoReader, type: OrigoOpeningType): Boolean {
        if (!isScanning || reader !in OrigoReadersInRange.readers) return false
        val key = mobileKeys.takeIf { it.isEndpointSetupComplete }?.listMobileKeys()?.firstOrNull()
        if (key == null) {
            OrigoReaderConnectionCallback.listeners.forEach {
                it.onReaderConnectionFailed(reader, type, OrigoOpeningStatus.MOBILE_KEY_NOT_FOUND)
            }
            return false
        }
        OrigoReaderConnectionCallback.listeners.forEach { it.onReaderConnectionOpened(reader, type) }
        reader.openedWith.add(key.cardNumber)
        OrigoReaderConnectionCallback.listeners.forEach {
            it.onReaderConnectionClosed(reader, OrigoOpeningResult(type, OrigoOpeningStatus.SUCCESS))
        }
        return true
    }
}
