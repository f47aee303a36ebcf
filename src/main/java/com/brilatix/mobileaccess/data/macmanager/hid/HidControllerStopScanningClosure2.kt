/*
 * Gives read and write access to one HID controller's hidReceiver through a bound mutable property
 * reference.
 */
package com.brilatix.mobileaccess.data.macmanager.hid

import android.content.BroadcastReceiver
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound property reference to HidController.hidReceiver.
internal class HidControllerStopScanningClosure2(controller: HidController) : MutablePropertyReference0Impl(
    controller,
    HidController::class.java,
    "hidReceiver",
    "getHidReceiver()Landroid/content/BroadcastReceiver;",
    0
) {
    override fun get(): Any {
        return (receiver as HidController).hidReceiver
    }

    /**
     * Null, or any value that is not a BroadcastReceiver, fails the cast and throws, so this
     * cannot clear the receiver.
     */
    override fun set(value: Any?) {
        (receiver as HidController).hidReceiver = value as BroadcastReceiver
    }
}
