/*
 * Implements SCInterface by sending responses to one stored listener, which setSCResponseListener
 * sets and which defaults to one that discards them. Register before calling any operation,
 * because each reply is delivered only at call time. No operation keeps state between calls apart
 * from that listener reference.
 */
package com.zalmelia.swiftconnectcontroller

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.LifecycleOwner

import logging.LocalLoggerListener

import javax.inject.Inject

/**
 * Every operation here reports MOCK_ZALMELIA_SDK with an empty pair to the current listener,
 * whatever the arguments.
 */
class ZalmeLiaSdk @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val localLoggerListener: LocalLoggerListener,
    private val context: Context
) : SCInterface {
    // No-op listener until one is set via setSCResponseListener
    private var scResponseListener: SCResponceListener = object : SCResponceListener {
        // Drops every response, so calls made before a listener is set have no visible effect and
        // raise no error.
        override fun onReceived(response: SCResponse) {
        }
    }

    /**
     * Parameter names differ from SCInterface's, so named arguments used through the interface
     * type must use the interface's names.
     */
    override fun startZalmeLiaClient(
        lifecycleOwner: LifecycleOwner,
        baseUrl: String,
        applicationID: String,
        origoUUID: String,
        origoAppDescription: String
    ) {
        // Delivery is synchronous: onReceived runs on the caller's thread before this method
        // returns.
        scResponseListener.onReceived(SCResponse(SCResponseType.MOCK_ZALMELIA_SDK, Pair("", "")))
    }

    /**
     * Returns Unit, and its only answer is a response that carries no connection state.
     */
    override fun isConnected() {
        scResponseListener.onReceived(SCResponse(SCResponseType.MOCK_ZALMELIA_SDK, Pair("", "")))
    }

    override fun connect() {
        scResponseListener.onReceived(SCResponse(SCResponseType.MOCK_ZALMELIA_SDK, Pair("", "")))
    }

    override fun disconnect() {
        scResponseListener.onReceived(SCResponse(SCResponseType.MOCK_ZALMELIA_SDK, Pair("", "")))
    }

    override fun getCredentials() {
        scResponseListener.onReceived(SCResponse(SCResponseType.MOCK_ZALMELIA_SDK, Pair("", "")))

    }

    /**
     * The token is neither read nor stored, so the response matches every other operation's.
     */
    override fun createCredentials(token: String) {
        scResponseListener.onReceived(SCResponse(SCResponseType.MOCK_ZALMELIA_SDK, Pair("", "")))
    }

    override fun refreshCredentials() {
        scResponseListener.onReceived(SCResponse(SCResponseType.MOCK_ZALMELIA_SDK, Pair("", "")))
    }

    override fun startScanning() {
        scResponseListener.onReceived(SCResponse(SCResponseType.MOCK_ZALMELIA_SDK, Pair("", "")))
    }

    override fun stopScanning() {
        scResponseListener.onReceived(SCResponse(SCResponseType.MOCK_ZALMELIA_SDK, Pair("", "")))

    }

    override fun unregisterUser() {
        scResponseListener.onReceived(SCResponse(SCResponseType.MOCK_ZALMELIA_SDK, Pair("", "")))
    }

    /**
     * Neither invokes the callback nor keeps responseListener, so responses arrive only through
     * setSCResponseListener.
     */
    override fun startSdk(callback: () -> Unit, responseListener: SCResponceListener) {

    }

    /**
     * Constant false on every device.
     */
    override fun isHardwareCompatible(): Boolean {
        return false
    }

    override fun clearUser() {
        scResponseListener.onReceived(SCResponse(SCResponseType.MOCK_ZALMELIA_SDK, Pair("", "")))
    }

    /**
     * Replaces any previous listener; only the latest one receives later responses, and earlier
     * responses are not replayed.
     */
    fun setSCResponseListener(listener: SCResponceListener) {
        scResponseListener = listener
    }
}
