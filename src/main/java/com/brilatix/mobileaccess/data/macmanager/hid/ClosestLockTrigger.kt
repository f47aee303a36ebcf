package com.brilatix.mobileaccess.data.macmanager.hid

import com.hid.origo.api.ble.OrigoOpeningTrigger
import com.hid.origo.api.ble.OrigoOpeningType
import com.hid.origo.api.ble.OrigoReader

/**
 * Keeps the closest reader heard during scanning and opens it on demand ("open door" on the card
 * screen); tells [listener] whenever a reader comes into or goes out of opening range.
 */
class ClosestLockTrigger(private val listener: LockInRangeListener) : OrigoOpeningTrigger() {

    interface LockInRangeListener {
        fun onLockInRange(inRange: Boolean)
    }

    private var closestReader: OrigoReader? = null

    override fun onReadersInRange(readers: List<OrigoReader>) {
        val wasInRange = closestReader != null
        closestReader = readers.filter { it.rssi >= MIN_OPENING_RSSI }.maxByOrNull { it.rssi }
        if (wasInRange != (closestReader != null)) listener.onLockInRange(closestReader != null)
    }

    /**
     * Opens the closest reader in range; false when none is close enough.
     * @throws IllegalStateException when the device is not scanning.
     */
    fun openClosestReader(): Boolean {
        check(isScanning) { "Not scanning" }
        val reader = closestReader ?: return false
        return openReader(reader, OrigoOpeningType.APPLICATION_SPECIFIC)
    }

    private companion object {
        const val MIN_OPENING_RSSI = -70
    }
}
