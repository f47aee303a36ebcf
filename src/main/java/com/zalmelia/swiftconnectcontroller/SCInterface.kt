/*
 * Contract for a client that is started, connected, and managed for credentials and scanning.
 * Every method except isHardwareCompatible returns Unit, so any outcome, even for isConnected,
 * must reach callers another way, such as an SCResponceListener.
 */
package com.zalmelia.swiftconnectcontroller

import androidx.lifecycle.LifecycleOwner

interface SCInterface {
    fun startZalmeLiaClient(lifecycleOwner: LifecycleOwner, baseUrl: String, origoAppClientId: String, smartCoreAppID: String, description: String)
    fun isConnected()
    fun connect()
    fun disconnect()
    fun getCredentials()
    fun createCredentials(token: String)
    fun refreshCredentials()
    fun startScanning()
    fun stopScanning()
    fun unregisterUser()
    /**
     * The listener here is one way for an implementation to receive callers' response handler.
     */
    fun startSdk(callback: () -> Unit, responseListener: SCResponceListener)
    fun isHardwareCompatible(): Boolean
    fun clearUser()
}
