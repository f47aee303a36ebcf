// Stand-in for the HID Origo Mobile Keys SDK (door-access device SDK, not served by any registry): a reader and the
// outcome of an opening.
package com.hid.origo.api.ble

/** A door reader heard by the device, with its signal strength (dBm, closer is higher). */
class OrigoReader(val name: String, var rssi: Int) {
    /** Card numbers this reader let through, oldest first. */
    val openedWith: MutableList<String> = mutableListOf()

    override fun toString(): String = "OrigoReader($name, rssi=$rssi)"
}

enum class OrigoOpeningType { PROXIMITY, MOTION, APPLICATION_SPECIFIC }

enum class OrigoOpeningStatus { SUCCESS, MOBILE_KEY_NOT_FOUND, OUT_OF_RANGE }

class OrigoOpeningResult(val openingType: OrigoOpeningType, val openingStatus: OrigoOpeningStatus)
