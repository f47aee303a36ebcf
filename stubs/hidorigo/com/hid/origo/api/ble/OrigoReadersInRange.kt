// Stand-in for the HID Origo Mobile Keys SDK (door-access device SDK, not served by any registry): the device's radio
// surroundings. One reader, "Main entrance", is in range of the phone; tests may move it or add others.
package com.hid.origo.api.ble

object OrigoReadersInRange {
    val readers: MutableList<OrigoReader> = mutableListOf(OrigoReader("Main entrance", -55))
}
