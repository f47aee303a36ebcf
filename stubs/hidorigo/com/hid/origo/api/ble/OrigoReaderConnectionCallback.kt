// Stand-in for the HID Origo Mobile Keys SDK (door-access device SDK, not served by any registry): the receiver of
// reader connection events.
package com.hid.origo.api.ble

import android.content.Context

class OrigoReaderConnectionCallback(private val context: Context) {

    private var registered: OrigoReaderConnectionListener? = null

    fun registerReceiver(listener: OrigoReaderConnectionListener) {
        if (listener !in listeners) listeners.add(listener)
        registered = listener
    }

    fun unregisterReceiver() {
        listeners.remove(registered)
        registered = null
    }

    internal companion object {
        val listeners = mutableListOf<OrigoReaderConnectionListener>()
    }
}

interface OrigoReaderConnectionListener {
    fun onReaderConnectionOpened(reader: OrigoReader?, type: OrigoOpeningType?)
    fun onReaderConnectionClosed(reader: OrigoReader?, result: OrigoOpeningResult?)
    fun onReaderConnectionFailed(reader: OrigoReader?, type: OrigoOpeningType?, result: OrigoOpeningStatus?)
}
