// Stand-in for the HID Origo Mobile Keys SDK (door-access device SDK, not served by any registry): opening triggers. The
// SDK reports the readers in range to each trigger during a scan; a trigger may open one of them.
package com.hid.origo.api.ble

import android.content.Context
import com.hid.origo.api.OrigoReaderConnectionController

abstract class OrigoOpeningTrigger {

    internal var controller: OrigoReaderConnectionController? = null

    protected val isScanning: Boolean get() = controller?.isScanning == true

    /** Called on each scan pass with the readers the device hears, closest first not guaranteed. */
    open fun onReadersInRange(readers: List<OrigoReader>) {}

    /** Asks the reader to open; true when it answered with an opening. */
    protected fun openReader(reader: OrigoReader, type: OrigoOpeningType): Boolean =
        controller?.open(reader, type) == true
}

class OrigoRootOpeningTrigger internal constructor() : OrigoOpeningTrigger() {

    private val triggers = mutableListOf<OrigoOpeningTrigger>()

    fun add(trigger: OrigoOpeningTrigger) {
        if (trigger in triggers) return
        triggers.add(trigger.also { it.controller = controller })
        if (isScanning) trigger.onReadersInRange(OrigoReadersInRange.readers)
    }

    fun remove(trigger: OrigoOpeningTrigger) {
        triggers.remove(trigger)
    }

    internal fun attach(controller: OrigoReaderConnectionController) {
        this.controller = controller
        triggers.forEach { it.controller = controller }
    }

    override fun onReadersInRange(readers: List<OrigoReader>) {
        triggers.toList().forEach { it.onReadersInRange(readers) }
    }
}

/** Opens the reader the phone is twisted at: here, a reader within arm's length. */
class OrigoTwistAndGoOpeningTrigger(context: Context) : OrigoOpeningTrigger()

/** Opens the reader the phone is tapped on. */
class OrigoTapOpeningTrigger(context: Context) : OrigoOpeningTrigger()

enum class OrigoScanMode { OPTIMIZE_POWER, OPTIMIZE_PERFORMANCE }

enum class OrigoBluetoothMode { SINGLE, DUAL }
