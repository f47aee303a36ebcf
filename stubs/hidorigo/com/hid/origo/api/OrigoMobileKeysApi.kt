// Stand-in for the HID Origo Mobile Keys SDK (door-access device SDK, not served by any registry): the process-wide SDK
// instance, holding the device's keys and its reader connection controller.
package com.hid.origo.api

import android.content.Context
import com.hid.origo.api.ble.OrigoScanConfiguration

class OrigoMobileKeysApi private constructor() {

    var isInitialized: Boolean = false
        private set

    lateinit var mobileKeys: OrigoMobileKeys
        private set

    lateinit var origiReaderConnectionController: OrigoReaderConnectionController
        private set

    fun initialize(
        context: Context,
        configuration: OrigoApiConfiguration,
        scanConfiguration: OrigoScanConfiguration,
        applicationId: String
    ) {
        if (applicationId.isBlank()) return
        mobileKeys = OrigoMobileKeys()
        origiReaderConnectionController = OrigoReaderConnectionController(context.applicationContext, scanConfiguration, mobileKeys)
        isInitialized = true
    }

    companion object {
        private var instance: OrigoMobileKeysApi? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): OrigoMobileKeysApi = instance ?: OrigoMobileKeysApi().also { instance = it }
    }
}
