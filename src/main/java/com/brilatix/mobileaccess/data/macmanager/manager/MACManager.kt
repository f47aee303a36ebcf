/*
 * Sends each MACInterface call to the STid or the HID controller, chosen again from preferences
 * every time a controller is needed. A set records which controllers have had startup called, so
 * each one is started once until onDestroy removes it. Controllers only ever receive
 * forwardingListener, which looks up macListener at the moment a response arrives. Because of
 * that, replacing the listener through a later startup also reaches controllers that were started
 * earlier.
 */
package com.brilatix.mobileaccess.data.macmanager.manager

import android.content.Context
import android.content.SharedPreferences
import com.brilatix.macmanager.data.MACInterface
import com.brilatix.macmanager.data.MACResponseListener
import com.brilatix.macmanager.entities.MACResponse
import com.brilatix.macmanager.entities.MACResponseType
import com.brilatix.mobileaccess.data.macmanager.hid.HidController
import com.ixtarex.stidcontroller.StidController
import com.ixtarex.stidcontroller.services.StidRepository
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's one mobile access controller: passes each call to the controller of the building's
 * vendor (pref `macImplementation`: STid, else HID Origo). Each controller is started once, on the
 * first call that needs it; later listeners replace the earlier one.
 */
@Singleton
class MACManager @Inject constructor(
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
    private val stidRepository: StidRepository
) : MACInterface {

    /**
     * Lazy, so a vendor controller is only built if the preference ever selects it.
     */
    private val hidController by lazy { HidController(context) }
    private val stidController by lazy { StidController(context, sharedPreferences, stidRepository) }
    /**
     * A controller counts as started as soon as its startup has been called, whatever that
     * startup's Single later reports.
     */
    private val startedControllers = mutableSetOf<MACInterface>()

    /**
     * An empty listener that stands in until startup supplies a real one.
     */
    private var macListener: MACResponseListener = object : MACResponseListener {}
    /**
     * This object is the only listener handed to controllers. It reads macListener on each
     * response, so responses always go to the most recently supplied listener.
     */
    private val forwardingListener = object : MACResponseListener {
        override fun onReceived(macResponse: MACResponse) = macListener.onReceived(macResponse)
    }

    /**
     * Read on every access, so changing the preference redirects the very next call. Any value
     * other than "stid", including a missing one, selects HID.
     */
    private val controller: MACInterface
        get() = if (sharedPreferences.getString("macImplementation", "") == STID_IMPLEMENTATION) stidController
        else hidController

    /**
     * Set.add returns false when the controller is already present, so its startup (with a no-op
     * callback) runs only on first use.
     */
    private fun startedController(): MACInterface = controller.also {
        if (startedControllers.add(it)) it.startup({}, forwardingListener)
    }

    /**
     * Example: the first call with HID selected records HID and returns its own startup Single. A
     * second call runs callback at once and returns a ready STARTUP_STATUS ("complete", "true")
     * response without touching the controller.
     */
    override fun startup(callback: () -> Unit, macListener: MACResponseListener): Single<MACResponse> {
        this.macListener = macListener
        val wasStarted = controller in startedControllers
        return if (wasStarted) {
            callback()
            Single.just(MACResponse(MACResponseType.STARTUP_STATUS, Pair("complete", "true")))
        } else {
            startedControllers.add(controller)
            controller.startup(callback, forwardingListener)
        }
    }

    /**
     * Asked of the selected controller without starting it; the same holds for
     * isStidImplementation.
     */
    override fun isOpenpathController(): Boolean = controller.isOpenpathController()

    override fun isStidImplementation(): Boolean = controller.isStidImplementation()

    override fun startScan() = startedController().startScan()

    /**
     * Does nothing when the selected controller was never started.
     */
    override fun stopScanning() {
        if (controller in startedControllers) controller.stopScanning()
    }

    /**
     * Only the currently selected controller is destroyed. Removing it lets the next call that
     * needs it start it again.
     */
    override fun onDestroy() {
        if (startedControllers.remove(controller)) controller.onDestroy()
    }

    override fun startUITakeover(): Single<MACResponse> = startedController().startUITakeover()

    /**
     * A null code is passed on as an empty string.
     */
    override fun submitSetupCode(invitationCode: String?): Single<MACResponse> =
        startedController().submitSetupCode(invitationCode.orEmpty())

    override fun generateDeviceSetupCode(): Single<MACResponse> = startedController().generateDeviceSetupCode()

    override fun markDeviceAsSetup(): Single<MACResponse> = startedController().markDeviceAsSetup()

    override fun isSetup(): Single<MACResponse> = startedController().isSetup()

    override fun setStarted(started: Boolean): Single<MACResponse> = startedController().setStarted(started)

    override fun getActiveCredentials(): Single<List<MACResponse>> = startedController().getActiveCredentials()

    /**
     * A null door id is passed on as an empty string.
     */
    override fun openDoor(doorId: String?): Single<MACResponse> = startedController().openDoor(doorId.orEmpty())

    override fun syncDevice(): Single<MACResponse> = startedController().syncDevice()

    override fun getLog(callback: () -> Unit): Single<MACResponse> = startedController().getLog(callback)

    /**
     * Goes to the selected controller without starting it first.
     */
    override fun clearUser(): Single<MACResponse> = controller.clearUser()

    private companion object {
        const val STID_IMPLEMENTATION = "stid"
    }
}
