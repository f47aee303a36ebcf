// Stand-in for the HID Origo Mobile Keys SDK (door-access device SDK, not served by any registry): NFC (HCE) sessions.
package com.hid.origo.api.hce

import android.content.Context
import com.hid.origo.api.OrigoReaderConnectionInfoType

class OrigoHceConnectionCallback(private val context: Context) {

    private var registered: OrigoHceConnectionListener? = null

    fun registerReceiver(listener: OrigoHceConnectionListener) {
        if (listener !in listeners) listeners.add(listener)
        registered = listener
    }

    fun unregisterReceiver() {
        listeners.remove(registered)
        registered = null
    }

    internal companion object {
        val listeners = mutableListOf<OrigoHceConnectionListener>()
    }
}

interface OrigoHceConnectionListener {
    fun onHceSessionOpened()
    fun onHceSessionClosed(reason: Int)
    fun onHceSessionInfo(infoType: OrigoReaderConnectionInfoType?)
}

interface OrigoNfcParameters

class OrigoNfcConfiguration private constructor() : OrigoNfcParameters {
    class Builder {
        fun build(): OrigoNfcConfiguration = OrigoNfcConfiguration()
    }
}
