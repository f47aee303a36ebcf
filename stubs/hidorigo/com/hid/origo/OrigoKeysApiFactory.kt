// Stand-in for the HID Origo Mobile Keys SDK (door-access device SDK, not served by any registry): the accessors an app
// offers over the SDK singleton.
package com.hid.origo

import com.hid.origo.api.OrigoMobileKeys
import com.hid.origo.api.OrigoReaderConnectionController
import com.hid.origo.api.ble.OrigoScanConfiguration

interface OrigoKeysApiFactory {
    val mobileKeys: OrigoMobileKeys
    val readerConnectionController: OrigoReaderConnectionController
    val origoScanConfiguration: OrigoScanConfiguration
}
