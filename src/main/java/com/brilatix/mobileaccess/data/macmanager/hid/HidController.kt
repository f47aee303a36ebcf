/*
 * Adapts the Origo mobile keys SDK to the MACInterface contract and returns Single results, which
 * most methods build immediately and run on the io scheduler with delivery on the main thread.
 * startup must run first: it initializes the SDK singleton, stores the response listener,
 * registers this object for reader and HCE connection broadcasts, registers the close-scan
 * receiver and builds the ClosestLockTrigger. Before that, almost every other member reaches a
 * lateinit property and throws. getActiveCredentials lists keys and starts foreground scanning
 * with HCE and the trigger. stopScanning, the close-scan broadcast and onDestroy undo this. Setup
 * results, reader and HCE events and in-range changes arrive asynchronously and are pushed to the
 * listener.
 */
package com.brilatix.mobileaccess.data.macmanager.hid

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

import com.hid.origo.OrigoKeysApiFactory
import com.hid.origo.api.OrigoApiConfiguration
import com.hid.origo.api.OrigoMobileKeys
import com.hid.origo.api.OrigoMobileKeysApi
import com.hid.origo.api.OrigoMobileKeysCallback
import com.hid.origo.api.OrigoMobileKeysException
import com.hid.origo.api.OrigoMobileKeysProgressCallback
import com.hid.origo.api.OrigoReaderConnectionController
import com.hid.origo.api.OrigoReaderConnectionInfoType
import com.hid.origo.api.ble.OrigoBluetoothMode
import com.hid.origo.api.ble.OrigoOpeningResult
import com.hid.origo.api.ble.OrigoOpeningStatus
import com.hid.origo.api.ble.OrigoOpeningType
import com.hid.origo.api.ble.OrigoReader
import com.hid.origo.api.ble.OrigoReaderConnectionCallback
import com.hid.origo.api.ble.OrigoReaderConnectionListener
import com.hid.origo.api.ble.OrigoScanConfiguration
import com.hid.origo.api.ble.OrigoScanMode
import com.hid.origo.api.ble.OrigoTapOpeningTrigger
import com.hid.origo.api.ble.OrigoTwistAndGoOpeningTrigger
import com.hid.origo.api.hce.OrigoHceConnectionCallback
import com.hid.origo.api.hce.OrigoHceConnectionListener
import com.hid.origo.api.hce.OrigoNfcConfiguration
import com.hid.origo.api.hce.OrigoNfcParameters
import com.brilatix.macmanager.data.MACInterface
import com.brilatix.macmanager.data.MACResponseListener
import com.brilatix.macmanager.entities.MACResponse
import com.brilatix.macmanager.entities.MACResponseType
import com.brilatix.mobileaccess.entities.mobileaccess.CardEntity
import com.brilatix.mobileaccess.modules.card.CardState

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

/**
 * Acts as the SDK's reader and HCE connection listener and as its OrigoKeysApiFactory, so the SDK
 * calls back into this same instance for both key access and connection events.
 */
class HidController @Inject constructor(
    private val context: Context
) : MACInterface, OrigoReaderConnectionListener, OrigoHceConnectionListener, OrigoKeysApiFactory {

    /**
     * Assigned in startup from start(); mobileKeys, readerConnectionController and
     * origoScanConfiguration all read through it on every access, so using any of them before
     * startup throws UninitializedPropertyAccessException.
     */
    internal lateinit var mobileKeysFactory: OrigoMobileKeysApi
    /**
     * Receives every asynchronous event this class emits: setup results, reader and HCE connection
     * events and in-range changes. Only set by startup.
     */
    private lateinit var macResponseListener: MACResponseListener
    /**
     * Both connection callbacks are kept so unregisterConnectionCallbacks can detach them on a
     * repeated startup or on onDestroy.
     */
    private lateinit var hceConnectionCallback: OrigoHceConnectionCallback
    private lateinit var readerConnectionCallback: OrigoReaderConnectionCallback
    /**
     * Recreated on each startup. Added to the root opening trigger when scanning starts, removed
     * in stopScanning, and used by openDoor to pick a reader.
     */
    private lateinit var closestLockTrigger: ClosestLockTrigger
    /**
     * Holds the HidBroadcastReceiver currently registered for HID_CLOSE_SCAN_ACTION, so the same
     * instance can later be unregistered.
     */
    internal lateinit var hidReceiver: BroadcastReceiver

    private var controllerStarted = false

    /**
     * Most returned Singles subscribe on io and deliver on the Android main thread. The values are
     * already computed before subscription, so these schedulers only move delivery.
     */
    private val subscribeOnScheduler = Schedulers.io()
    private val observeOnScheduler = AndroidSchedulers.mainThread()

    override fun isOpenpathController(): Boolean {
        return false
    }

    override fun onHceSessionClosed(reason: Int) {
    }

    override fun onHceSessionInfo(infoType: OrigoReaderConnectionInfoType?) {
    }

    override fun onReaderConnectionClosed(reader: OrigoReader?, result: OrigoOpeningResult?) {
    }

    /**
     * Passed to endpointSetup by submitSetupCode and generateDeviceSetupCode. On success it
     * reports SETUP_STATUS complete=true and then starts an endpoint update reported to
     * statusCallback. On failure it only reports complete=false and starts no update.
     */
    private val registerCallback = object : OrigoMobileKeysCallback {
        override fun handleMobileKeysTransactionCompleted() {
            Timber.d("HidController: handleMobileKeysTransactionCompleted")
            macResponseListener.onReceived(MACResponse(MACResponseType.SETUP_STATUS, Pair("complete", "true")))
            mobileKeys.endpointUpdate(statusCallback)
        }

        override fun handleMobileKeysTransactionFailed(origoMobileKeysException: OrigoMobileKeysException) {
            Timber.e("HidController: handleMobileKeysTransactionFailed - $origoMobileKeysException")
            macResponseListener.onReceived(MACResponse(MACResponseType.SETUP_STATUS, Pair("complete", "false")))
        }
    }

    /**
     * One StatusCallback instance is reused for every endpointUpdate call, from registerCallback
     * and from syncDevice.
     */
    private var statusCallback: OrigoMobileKeysProgressCallback = StatusCallback()

    override fun isStidImplementation(): Boolean = false

    override val mobileKeys: OrigoMobileKeys get() = mobileKeysFactory.mobileKeys

    override val origoScanConfiguration: OrigoScanConfiguration
        get() = readerConnectionController.scanConfiguration

    override val readerConnectionController: OrigoReaderConnectionController
        get() = mobileKeysFactory.origiReaderConnectionController

    override fun startScan() {
    }

    /**
     * Order matters. The listener is stored before any callback can fire, and the SDK is
     * initialized before callbacks are registered. start() throws IllegalStateException if
     * initialization fails, which leaves startup before callback runs. The callback is invoked
     * synchronously, and the returned Single always reports complete=true.
     */
    override fun startup(callback: () -> Unit, macListener: MACResponseListener): Single<MACResponse> {
        macResponseListener = macListener
        mobileKeysFactory = start(context)
        // Old callbacks are detached before new ones replace them, so a second startup does not
        // leave the earlier receivers delivering events to this object.
        unregisterConnectionCallbacks()
        readerConnectionCallback = OrigoReaderConnectionCallback(context).also {
            it.registerReceiver(this)
        }
        // The previous receiver is unregistered before the field is overwritten; once its
        // reference is replaced it could no longer be unregistered.
        unregisterHidReceiver()
        hidReceiver = HidBroadcastReceiver()
        registerHidReceiver()
        hceConnectionCallback = OrigoHceConnectionCallback(context)
        hceConnectionCallback.registerReceiver(this)
        // lockInRangeListener is a property initialized at construction, so it is already set here
        // even though it is declared further down.
        closestLockTrigger = ClosestLockTrigger(lockInRangeListener)
        Timber.d("HidController: startup - callback invoke")
        callback.invoke()
        return Single.just(MACResponse(MACResponseType.STARTUP_STATUS, Pair("complete", "true")))
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
    }

    override fun startUITakeover(): Single<MACResponse> = TODO("Not yet implemented")

    /**
     * Complete=true only means endpointSetup returned without throwing; the real outcome arrives
     * later as another SETUP_STATUS through registerCallback. Any exception, including
     * uninitialized state before startup, yields complete=false.
     */
    override fun submitSetupCode(invitationCode: String?): Single<MACResponse> {
        return try {
            mobileKeys.endpointSetup(registerCallback, invitationCode)
            Timber.d("HidController: submitSetupCode - endpointSetup")
            Single.just(MACResponse(MACResponseType.SETUP_STATUS, Pair("complete", "true")))
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
        } catch (e: Exception) {
            Timber.e("HidController: submitSetupCode - $e")
            Single.just(MACResponse(MACResponseType.SETUP_STATUS, Pair("complete", "false")))
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
        }
    }

    /**
     * Returns a single ERROR response when setup is incomplete or listing fails. Otherwise it
     * returns one ACTIVE_CREDENTIALS response per non-null key and, if not already scanning,
     * starts scanning as a side effect.
     */
    override fun getActiveCredentials(): Single<List<MACResponse>> {
        val macResponses = mutableListOf<MACResponse>()
        if (!mobileKeys.isEndpointSetupComplete) {
            return Single.just<List<MACResponse>>(
                mutableListOf(
                    MACResponse(
                        MACResponseType.ERROR,
                        Pair("setup", "false")
                    )
                )
            ).subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler).also {
                    // This also block runs as soon as the Single is built, not on subscription, so
                    // HCE is disabled even if nobody subscribes.
                    readerConnectionController.disableHce()
                    Timber.i("HidController: getActiveCredentials - isEndpointSetupComplete - false")
                }
        }
        val list = try {
            mobileKeys.listMobileKeys()
        } catch (e: OrigoMobileKeysException) {
            Timber.e("HidController: getActiveCredentials - listMobileKeys - $e")
            return Single.just<List<MACResponse>>(
                mutableListOf(
                    MACResponse(
                        MACResponseType.ERROR,
                        Pair("error", "There was an error getting your mobile keys.")
                    )
                )
            ).subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
        }
        // A null list stops scanning, but a thrown OrigoMobileKeysException above returns without
        // stopping it.
        if (list == null) {
            stopScanning()
            Timber.e("HidController: getActiveCredentials - listMobileKeys - null")
            return Single.just<List<MACResponse>>(
                mutableListOf(
                    MACResponse(
                        MACResponseType.ERROR,
                        Pair("error", "There was an error getting your mobile keys.")
                    )
                )
            ).subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
        }
        // Null entries are skipped. For example, three listed keys with one null yield two
        // responses, each carrying a CardEntity in READY state built from externalId and
        // cardNumber.
        val iterator = list.listIterator()
        while (iterator.hasNext()) {
            val key = iterator.next()
            if (key != null) {
                macResponses.add(
                    MACResponse(
                        MACResponseType.ACTIVE_CREDENTIALS,
                        Pair("cardNumber", CardEntity(key.externalId, key.cardNumber, CardState.READY))
                    )
                )
            }
        }
        // The guard keeps repeated calls from restarting scanning or adding closestLockTrigger to
        // the root trigger a second time.
        if (!readerConnectionController.isScanning) {
            Timber.d("HidController - Starting scanning service")
            readerConnectionController.enableHce()

            // Foreground scanning is started with the notification built here.
            val notification = UnlockNotification.create(context)
            readerConnectionController.startForegroundScanning(notification)
            // stopScanning unregisters the receiver, so it is re-registered on each scan start.
            // Unregistering first keeps it from being registered twice.
            unregisterHidReceiver()
            registerHidReceiver()

            // Adds the trigger for the life of this scan; stopScanning removes this same instance.
            readerConnectionController.scanConfiguration.getRootOpeningTrigger().add(closestLockTrigger)
            Timber.d("HidController - Is scanning: ${readerConnectionController.isScanning}")
        }
        // Logs the listed cards.
        Timber.d("HidController: getActiveCredentials - listMobileKeys - ${macResponses.joinToString { it.params.second.toString() }}")
        // Copies into a read-only list so later changes to macResponses cannot reach subscribers.
        return Single.just(macResponses.toList())
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
    }

    /**
     * Does nothing before startup or when not scanning. Otherwise it detaches the trigger and
     * receiver first, then stops scanning and disables HCE. It is also reached from the close-scan
     * broadcast, onDestroy and a null key list.
     */
    override fun stopScanning() {
        if (::mobileKeysFactory.isInitialized && readerConnectionController.isScanning) {
            readerConnectionController.scanConfiguration.rootOpeningTrigger.remove(closestLockTrigger)
            unregisterHidReceiver()
            readerConnectionController.stopScanning()
            readerConnectionController.disableHce()
        }
    }

    /**
     * Bluetooth is checked before the lock trigger is touched. openClosestReader's Boolean selects
     * the response: false gives ERROR "move closer" and true gives READERS_IN_RANGE complete=true.
     * Connection events then reach the listener separately through onReaderConnectionOpened and
     * onReaderConnectionFailed.
     */
    override fun openDoor(doorId: String?): Single<MACResponse> { return when {
        !bluetoothEnabled() -> {
            Timber.e("HidController: openDoor - bluetooth is not enabled")
            Single.just(MACResponse(MACResponseType.FATAL_ERROR, Pair("error", "Bluetooth not enabled")))
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
        }
        else -> {
            val success = try {
                closestLockTrigger.openClosestReader()
            } catch (e: IllegalStateException) {
                return Single.just(
                    MACResponse(
                        MACResponseType.ERROR,
                        Pair("error", "Trying to open reader when not scanning, please verify that scanning has started")
                    )
                ).subscribeOn(subscribeOnScheduler)
                    .observeOn(observeOnScheduler)
            }
            if (!success) {
                Timber.d("HidController: openDoor - try to move closer")
                Single.just(MACResponse(MACResponseType.ERROR, Pair("error", "No readers in range. Try moving closer.")))
                    .subscribeOn(subscribeOnScheduler)
                    .observeOn(observeOnScheduler)
            } else {
                Timber.d("HidController: openDoor - success")
                Single.just(MACResponse(MACResponseType.READERS_IN_RANGE, Pair("complete", "true")))
                    .subscribeOn(subscribeOnScheduler)
                    .observeOn(observeOnScheduler)
            }
        }
    } }

    override fun isSetup(): Single<MACResponse> = when {
        !bluetoothEnabled() -> {
            Timber.e("HidController: isSetup - bluetooth is not enabled")
            Single.just(MACResponse(MACResponseType.FATAL_ERROR, Pair("error", "Bluetooth not enabled")))
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
        }
        else -> {
            // The Boolean is sent as the string "true" or "false" in the status param.
            val endpointStatus = mobileKeys.isEndpointSetupComplete.toString()
            Timber.d("HidController: isSetup - endpointStatus - $endpointStatus")
            Single.just(MACResponse(MACResponseType.IS_SETUP, Pair("status", endpointStatus)))
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
        }
    }

    /**
     * Unlike most methods, the returned Single has no schedulers applied and always reports
     * setup=true. The setup result itself is delivered through registerCallback to the listener.
     */
    override fun generateDeviceSetupCode(): Single<MACResponse> = mobileKeys.run {
        endpointSetup(registerCallback, "")
        Single.just(MACResponse(MACResponseType.SETUP_STATUS, Pair("setup", "true")))
    }

    override fun markDeviceAsSetup(): Single<MACResponse> = TODO("Not yet implemented")

    /**
     * The endpoint update starts regardless of Bluetooth state; the Bluetooth check only chooses
     * which response is returned.
     */
    override fun syncDevice(): Single<MACResponse> = mobileKeys.run {
        endpointUpdate(statusCallback)
        Single.just(
            when {
                !bluetoothEnabled() -> {
                    Timber.e("HidController: syncDevice - bluetooth is not enabled")
                    MACResponse(MACResponseType.FATAL_ERROR, Pair("error", "Bluetooth not enabled"))
                }
                else -> {
                    Timber.d("HidController: syncDevice - success")
                    MACResponse(MACResponseType.SYNC_STATUS, Pair("complete", "true"))
                }
            }
        ).subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
    }

    override fun getLog(callback: () -> Unit): Single<MACResponse> = TODO("Not yet implemented")

    /**
     * Stores the flag and always answers SETUP_STATUS complete=true.
     */
    override fun setStarted(started: Boolean): Single<MACResponse> {
        controllerStarted = started
        Timber.d("HidController: setStarted - $started")
        return Single.just(MACResponse(MACResponseType.SETUP_STATUS, Pair("complete", "true")))
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
    }

    /**
     * stopScanning unregisters the receiver only while scanning, so the explicit unregister covers
     * the not-scanning case. The connection callbacks are detached last.
     */
    override fun onDestroy() {
        stopScanning()
        unregisterHidReceiver()
        unregisterConnectionCallbacks()
    }

    /**
     * Touches no SDK state and returns a LOG response with empty params.
     */
    override fun clearUser(): Single<MACResponse> =
        Single.just(MACResponse(MACResponseType.LOG, Pair("", ""))).subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)

    /**
     * Bluetooth off yields ERROR; otherwise the listener gets READER_CONNECTED followed by a LOG
     * with the reader's string form. The vibration runs in both branches.
     */
    override fun onReaderConnectionOpened(reader: OrigoReader?, type: OrigoOpeningType?) {
        when {
            !bluetoothEnabled() -> {
                Timber.e("HidController: onReaderConnectionOpened - bluetooth is not enabled")
                macResponseListener.onReceived(MACResponse(MACResponseType.ERROR, Pair("error", "Bluetooth not enabled")))
            }
            else -> {
                Timber.d("HidController: onReaderConnectionOpened - $type")
                macResponseListener.onReceived(MACResponse(MACResponseType.READER_CONNECTED, Pair("connected", "true")))
                macResponseListener.onReceived(MACResponse(MACResponseType.LOG, Pair("params", "reader connected: ${reader.toString()}")))
            }
        }
        vibrateOnTry()
    }

    /**
     * Bluetooth off yields ERROR; otherwise the listener gets READER_FAIL. The type and status
     * appear only in the log, and the vibration runs in both branches.
     */
    override fun onReaderConnectionFailed(reader: OrigoReader?, type: OrigoOpeningType?, result: OrigoOpeningStatus?) {
        when {
            !bluetoothEnabled() -> {
                Timber.e("HidController: onReaderConnectionFailed - bluetooth is not enabled")
                macResponseListener.onReceived(MACResponse(MACResponseType.ERROR, Pair("error", "error")))
            }
            else -> {
                Timber.d("HidController: onReaderConnectionFailed - $type - $result")
                macResponseListener.onReceived(MACResponse(MACResponseType.READER_FAIL, Pair("error", "error")))
            }
        }
        vibrateOnTry()
    }

    /**
     * HCE sessions depend on NFC, so the NFC adapter is checked here instead of Bluetooth.
     */
    override fun onHceSessionOpened() {
        when {
            !nfcEnabled() -> {
                Timber.e("HidController: onHceSessionOpened - nfc is not enabled")
                macResponseListener.onReceived(MACResponse(MACResponseType.ERROR, Pair("error", "NFC not enabled")))
            }
            else -> {
                Timber.d("HidController: onHceSessionOpened - success")
                macResponseListener.onReceived(MACResponse(MACResponseType.READER_CONNECTED, Pair("connected", "true")))
            }
        }
        vibrateOnTry()
    }

    /**
     * Builds a scan configuration with twist-and-go and tap triggers, a MAX_SCAN_DURATION_SESONDS
     * duration, the performance scan mode, background scanning and dual Bluetooth mode where
     * supported. The SDK singleton is initialized only once, so later calls reuse it and their
     * configurations are not applied. The method throws if initialization does not succeed.
     */
    private fun start(context: Context): OrigoMobileKeysApi {
        val scanConfiguration = OrigoScanConfiguration.Builder(
            arrayOf(OrigoTwistAndGoOpeningTrigger(context), OrigoTapOpeningTrigger(context)),
            MAX_SCAN_DURATION_SESONDS)
            .setScanMode(OrigoScanMode.OPTIMIZE_PERFORMANCE).setAllowBackgroundScanning(true)
            .setBluetoothModeIfSupported(OrigoBluetoothMode.DUAL).build()
        val configuration = OrigoApiConfiguration.Builder().setApplicationId("YOUR_HID_APPLICATION_ID")
            .setApplicationDescription("YOUR_HID_APPLICATION_ID")
            .setNfcParameters(OrigoNfcConfiguration.Builder().build() as OrigoNfcParameters?).build()
        val instance = OrigoMobileKeysApi.getInstance()
        if (!instance.isInitialized) {
            instance.initialize(context, configuration, scanConfiguration, "YOUR_HID_APPLICATION_ID")
            if (!instance.isInitialized) {
                Timber.e("HidController: start - hid failed factory")
                throw IllegalStateException()
            }
        }
        Timber.d("HidController: start - hid success factory started")
        return instance
    }

    /**
     * The pattern waits 0 ms, vibrates 400 ms, pauses 0 ms and vibrates 400 ms, which is
     * effectively one 800 ms buzz. The -1 means the pattern does not repeat. API 26 and above use
     * VibrationEffect; older versions use the deprecated array overload.
     */
    private fun vibrateOnTry() {
        with(context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrate(VibrationEffect.createWaveform(longArrayOf(0, 400, 0, 400), -1))
            } else {
                vibrate(longArrayOf(0, 400, 0, 400), -1)
            }
        }
    }

    /**
     * A missing adapter (null) counts as disabled, as does an adapter that is switched off.
     */
    private fun bluetoothEnabled() = BluetoothAdapter.getDefaultAdapter()?.isEnabled == true
    private fun nfcEnabled() = NfcAdapter.getDefaultAdapter(context)?.isEnabled == true

    /**
     * Registration failures are logged and swallowed, so scanning continues without the close-scan
     * receiver.
     */
    private fun registerHidReceiver() {
        try {
            context.registerReceiver(hidReceiver, IntentFilter(HID_CLOSE_SCAN_ACTION))
        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    /**
     * Unregistering a receiver that is not registered throws, which happens when stopScanning and
     * onDestroy both run. That exception is logged and ignored.
     */
    private fun unregisterHidReceiver() {
        if (::hidReceiver.isInitialized) {
            try {
                context.unregisterReceiver(hidReceiver)
            } catch (e: Exception) {
                Timber.w(e)
            }
        }
    }

    /**
     * Only callbacks already created by startup are unregistered, so this can run before the first
     * startup.
     */
    private fun unregisterConnectionCallbacks() {
        if (::readerConnectionCallback.isInitialized) readerConnectionCallback.unregisterReceiver()
        if (::hceConnectionCallback.isInitialized) hceConnectionCallback.unregisterReceiver()
    }

    /**
     * Every matching broadcast stops scanning; the intent contents are ignored.
     */
    inner class HidBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            stopScanning()
        }
    }

    /**
     * Passed to ClosestLockTrigger in startup and forwards each in-range change to
     * sendReadersInRangeEvent.
     */
    private val lockInRangeListener = object : ClosestLockTrigger.LockInRangeListener {
        override fun onLockInRange(inRange: Boolean) {
            sendReadersInRangeEvent(inRange)
        }
    }

    /**
     * Needs startup to have set macResponseListener. It sends READERS_IN_RANGE with status "true"
     * or "false".
     */
    fun sendReadersInRangeEvent(readersInRange: Boolean) {
        Timber.d("HidController: sendReadersInRangeEvent - $readersInRange")
        macResponseListener.onReceived(MACResponse(MACResponseType.READERS_IN_RANGE, Pair("status", readersInRange.toString())))
    }

    companion object {
        /**
         * Must match the IntentFilter action in registerHidReceiver for the close-scan broadcast
         * to stop scanning.
         */
        private const val HID_CLOSE_SCAN_ACTION = "hid-close-scan-action"
        /**
         * Scan duration in seconds, passed to the OrigoScanConfiguration builder in start().
         */
        private const val MAX_SCAN_DURATION_SESONDS = 2
    }
}
