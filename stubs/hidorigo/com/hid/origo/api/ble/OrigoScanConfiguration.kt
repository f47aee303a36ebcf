// Stand-in for the HID Origo Mobile Keys SDK (door-access device SDK, not served by any registry): how the device scans
// for readers, and the opening triggers that decide when to open one.
package com.hid.origo.api.ble

class OrigoScanConfiguration private constructor(builder: Builder) {

    @get:JvmName("rootOpeningTrigger")
    val rootOpeningTrigger: OrigoRootOpeningTrigger = OrigoRootOpeningTrigger().apply { builder.triggers.forEach { add(it) } }
    val maxScanDurationSeconds: Int = builder.maxScanDurationSeconds
    val scanMode: OrigoScanMode = builder.scanMode
    val allowBackgroundScanning: Boolean = builder.allowBackgroundScanning
    val bluetoothMode: OrigoBluetoothMode = builder.bluetoothMode

    fun getRootOpeningTrigger(): OrigoRootOpeningTrigger = rootOpeningTrigger

    class Builder(internal val triggers: Array<out OrigoOpeningTrigger>, internal val maxScanDurationSeconds: Int) {
        internal var scanMode = OrigoScanMode.OPTIMIZE_POWER
        internal var allowBackgroundScanning = false
        internal var bluetoothMode = OrigoBluetoothMode.SINGLE

        fun setScanMode(mode: OrigoScanMode) = apply { scanMode = mode }
        fun setAllowBackgroundScanning(allow: Boolean) = apply { allowBackgroundScanning = allow }
        fun setBluetoothModeIfSupported(mode: OrigoBluetoothMode) = apply { bluetoothMode = mode }
        fun build() = OrigoScanConfiguration(this)
    }
}
