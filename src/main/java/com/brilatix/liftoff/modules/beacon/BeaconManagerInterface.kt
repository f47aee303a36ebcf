/*
 * Declares the initialize, start and stop scanning calls that implementations must provide.
 */
package com.brilatix.liftoff.modules.beacon

interface BeaconManagerInterface {

    fun initializeBeaconScanner()

    fun startBeaconScanning()

    fun stopBeaconScanning()
}
