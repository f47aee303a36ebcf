/*
 * Implements BeaconManagerInterface as a class Dagger can build through its @Inject constructor.
 * That constructor receives the application, shared preferences, a local logger listener, a
 * context, a coroutine scope and a dispatcher provider.
 */
package com.brilatix.liftoff.modules.beacon

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import dispatchers.DispatchersProvider
import logging.LocalLoggerListener
import javax.inject.Inject
import coroutines.CoroutinesScope

/**
 * Each constructor parameter must have a binding in the Dagger graph that injects this class, or
 * that graph fails to compile.
 */
class BeaconSdkManager @Inject constructor(
    private val application: Application,
    private val sharedPreferences: SharedPreferences,
    private val localLoggerListener: LocalLoggerListener,
    private val context: Context,
    private val defaultCoroutinesScope: CoroutinesScope,
    private val defaultDispatchersProvider: DispatchersProvider
) : BeaconManagerInterface {

    override fun initializeBeaconScanner() {
    }

    override fun startBeaconScanning() {
    }

    override fun stopBeaconScanning() {
    }
}
