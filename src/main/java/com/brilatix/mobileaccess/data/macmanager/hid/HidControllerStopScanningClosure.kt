/*
 * Lets the HID controller's mobileKeysFactory be read and written through a property reference
 * object bound to one controller instance.
 */
package com.brilatix.mobileaccess.data.macmanager.hid

import com.hid.origo.api.OrigoMobileKeysApi
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound property reference to HidController.mobileKeysFactory.
internal class HidControllerStopScanningClosure(controller: HidController) :
    MutablePropertyReference0Impl(
        controller,
        HidController::class.java,
        "mobileKeysFactory",
        "getMobileKeysFactory()Lcom/hid/origo/api/OrigoMobileKeysApi;",
        0
    ) {
    override fun get(): Any {
        return (receiver as HidController).mobileKeysFactory
    }

    /**
     * A null value, or any value that is not an OrigoMobileKeysApi, fails the cast and throws
     * instead of clearing the property.
     */
    override fun set(value: Any?) {
        (receiver as HidController).mobileKeysFactory = value as OrigoMobileKeysApi
    }
}
