/*
 * Adapts the ArcBlue SDK object to MACInterface, so callers drive it through the same RxJava
 * Single-returning methods as other device controllers. startup must run first, because only it
 * creates and activates the ArcBlue instance and attaches the authentication listener. Every other
 * method that touches arcBlue checks the lateinit field first, and does nothing or returns a
 * default response when it is absent. The isScanning flag records whether a scan was last started
 * or stopped, so repeated scan requests are ignored. Many interface methods answer with a fixed
 * LOG response, while getActiveCredentials and isSetup report on arcBlue.vcardList.
 */
package com.ixtarex.stidcontroller

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import com.brilatix.macmanager.data.MACInterface
import com.brilatix.macmanager.data.MACResponseListener
import com.brilatix.macmanager.entities.MACResponse
import com.brilatix.macmanager.entities.MACResponseType
import com.ixtarex.stidcontroller.entities.StidStatusCode
import com.ixtarex.stidcontroller.services.StidRepository
import com.stidmobileid.developmentkit.ArcBlue
import com.stidmobileid.developmentkit.OnAuthenticationEvent
import com.stidmobileid.developmentkit.Vcard
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * StidController acts as a MAC Device. It takes controls from the STIDSDK.
 */
class StidController @Inject constructor(
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
    internal val stidRepository: StidRepository
    ) : MACInterface{

    /**
     * Most Singles returned here are subscribed on the io pool and deliver their result on the
     * Android main thread.
     */
    private val subscribeOnScheduler: Scheduler = Schedulers.io()
    private val observeOnScheduler: Scheduler = AndroidSchedulers.mainThread()
    /**
     * Variable for ArcBlue Object initialization.
     */
    internal lateinit var arcBlue: ArcBlue

    /**
     * Set to true by startup and startScan, and back to false only by stopScanning. It keeps
     * startScan from restarting a scan that is flagged as running.
     */
    private var isScanning: Boolean = false

    /**
     * The lateinit property-reference check lets callers skip arcBlue before startup has assigned
     * it, instead of hitting UninitializedPropertyAccessException.
     */
    private fun hasArcBlueBeenInitialized(): Boolean {
        return ::arcBlue.isInitialized
    }

    internal fun logStidEvent( message:String){
        Timber.d("STidController - $message")
    }

    /**
     * Maps each listed download status to a log line. Any other code falls to the empty else
     * branch and logs nothing.
     */
    internal fun readAndLogVcardDownloadEvent( code : StidStatusCode ){
        when(code) {
            StidStatusCode.CODE_DOWNLOAD_COMPLETE ->
                logStidEvent("Card Downloaded Successfully")
            StidStatusCode.CODE_BAD_UUID ->
                logStidEvent("Bad UUID")
            StidStatusCode.CODE_ERROR_LINK_EXPIRED ->
                logStidEvent("Link Expired")
            StidStatusCode.CODE_ERROR_KEY_MISMATCH ->
                logStidEvent("Key Mismatch")
            StidStatusCode.CODE_ERROR_BAD_DATA ->
                logStidEvent("Bad Data")
            StidStatusCode.CODE_ERROR_CSN_ALREADY_UPDATED ->
                logStidEvent("CSN Already Updated")
            StidStatusCode.CODE_ERROR_MISMATCH_CARD_TYPE ->
                logStidEvent("Mismatch Card Type")
            StidStatusCode.CODE_ERROR_BAD_JSON ->
                logStidEvent("Bad JSON")
            StidStatusCode.CODE_ERROR_INSUFFICIENT_CREDITS ->
                logStidEvent("Insufficient Credits")
            StidStatusCode.CODE_ERROR_SHARED_KEY_MISMATCH ->
                logStidEvent("Shared Key Mismatch")
            StidStatusCode.CODE_ERROR_HASH_SIGNATURE_MISMATCH ->
                logStidEvent("Hash Signature Mismatch")
            StidStatusCode.CODE_SERVER_SIDE_ERROR ->
                logStidEvent("Server Side Error")
            StidStatusCode.CODE_ERROR_NO_REVOKED_CARD ->
                logStidEvent("No Revoked VCard")
            StidStatusCode.CODE_ERROR_UNKNOWN ->
                logStidEvent("Error Unknown")
            StidStatusCode.CODE_ERROR_DOMAIN_NOT_ALLOWED ->
                logStidEvent("Domain Not Allowed")
            StidStatusCode.CODE_ERROR_UPDATE_FAILURE ->
                logStidEvent("Update Failure")
            StidStatusCode.CODE_ERROR_INCOMPATIBLE_VCARD ->
                logStidEvent("Incompatible VCard")
            else -> {}
        }

    }

    private fun isStidScanning(): Boolean{
        return isScanning
    }

    private var setIsScanning : Boolean = isScanning
    private fun setSetIsScanning( state : Boolean){
        isScanning = state
        setIsScanning = state
    }

    /**
     * Scans only when arcBlue exists and no scan is flagged. stopScan is issued before startScan
     * so the scanner starts from a stopped state. If a scan is already flagged, this only logs,
     * and before startup it logs a failure.
     */
    override fun startScan() {
        if(hasArcBlueBeenInitialized() && !isStidScanning()) {
            arcBlue.stopScan()
            arcBlue.startScan()
            setSetIsScanning(true)
            logStidEvent("Start Scanning")
        }else if(isStidScanning()){
            logStidEvent("Scanning already running")
        }
        else
            logStidEvent("Scanning Failed to Start")
    }


    /**
     * When Bluetooth is on, the first call creates, activates and wires the ArcBlue instance, and
     * later calls skip that block because the field is set. callback runs synchronously in both
     * branches, even if the returned Single is never subscribed. The pair is ("complete","true")
     * with Bluetooth on and ("complete","false") otherwise. startup flags scanning without calling
     * startScan, so a later startScan only logs "already running" until stopScanning clears the
     * flag.
     */
    override fun startup(callback: () -> Unit, macListener: MACResponseListener): Single<MACResponse> {
        if(isBluetoothEnabled()) {
            if (!hasArcBlueBeenInitialized()) {
                arcBlue = ArcBlue.getInstance(context)
                logStidEvent("Instance Created")
                arcBlue.activate()
                setSetIsScanning(true)
                logStidEvent("Activated")
                arcBlue.onAuthenticationEventListener = onAuthEventListener
            }
            callback()
        }else{
            callback()
            return Single.just(MACResponse(MACResponseType.STARTUP_STATUS,
                Pair("complete", "false"))
            ).subscribeOn(subscribeOnScheduler).observeOn(observeOnScheduler)
        }
        return Single.just(
            MACResponse(MACResponseType.STARTUP_STATUS,
                Pair("complete", "true"))
        ).subscribeOn(subscribeOnScheduler).observeOn(observeOnScheduler)

    }

    /**
     * Returns an immediate LOG response with an empty key and value, and does not move it to other
     * schedulers. The other methods that return the same pair behave alike.
     */
    override fun startUITakeover(): Single<MACResponse> {
        return Single.just(MACResponse(MACResponseType.LOG, Pair("", "")))
    }

    override fun submitSetupCode(invitationCode: String): Single<MACResponse> {
        return Single.just(MACResponse(MACResponseType.LOG, Pair("", "")))
    }

    /**
     * Returns the credentials of the cards held by ArcBlue. When ArcBlue holds exactly one card,
     * the credentials are requested with the stored MAC metadata if any of it is present.
     * Otherwise an empty ACTIVE_CREDENTIALS response is returned.
     */
    override fun getActiveCredentials(): Single<List<MACResponse>> {
        logStidEvent("Requesting Active Credentials")
        if(hasArcBlueBeenInitialized()) {
            logStidEvent("Instance Found")
            // With zero or two or more cards, the list is built now, when Single.just is called,
            // not at subscription, and is returned at once. With exactly one card, control falls
            // through to the stored-metadata path.
            if(arcBlue.vcardList.size != 1) {
                return Single.just(startScanAndGetCardsList()).subscribeOn(subscribeOnScheduler).observeOn(observeOnScheduler)
            }else{
                logStidEvent("No Cards Found")
            }
            // Missing keys default to "". The !! relies on getString returning the non-null
            // default when a key is absent.
            val macMetaDataAccessToken = sharedPreferences.getString("macMetadataAccessToken", "")!!
            val macName = sharedPreferences.getString("macConfigName", "")!!
            val siteName = sharedPreferences.getString("macSiteName","")!!
            val emailToken = sharedPreferences.getString("USER_EMAIL_INFO", "")!!

            // One non-blank value is enough. For example, a stored site name alone still triggers
            // the request.
            if(macMetaDataAccessToken.isNotBlank() ||
                macName.isNotBlank() ||
                siteName.isNotBlank() ||
                emailToken.isNotBlank()) {

                // Single.create defers the request until subscription. The card download runs on
                // an io thread, and the cards are handed back on the main thread.
                return Single.create(ActiveCredentialsOnSubscribe(this,macName,siteName,
                    macMetaDataAccessToken,emailToken))
                    .observeOn(AndroidSchedulers.mainThread())
            }
        }
        // Fallback when arcBlue is absent or all four stored values are blank: one
        // ACTIVE_CREDENTIALS response with empty data, not routed through the schedulers.
        return Single.just(
            mutableListOf(
                MACResponse(MACResponseType.ACTIVE_CREDENTIALS,
                    Pair("complete", ""))
            )
        )
    }

    /**
     * The list is read even when startScan only logs because a scan is flagged. The result
     * therefore reflects whatever cards arcBlue holds at the moment of the call.
     */
    fun startScanAndGetCardsList() : List<MACResponse>{
        startScan()
        return getCardsList()
    }

    /**
     * Drops cards whose name equals the fixed constant, the same filter the authentication
     * listener applies. Each remaining card's data is wrapped as an ACTIVE_CREDENTIALS response
     * under the key "complete". An empty vcardList gives an empty list.
     */
    private fun getCardsList(): List<MACResponse>{
        val cardList = arcBlue.vcardList.filter {
            !it.name.equals("53546964204D6F62696C65204944")
        }
        val getCreds = cardList.map {
            MACResponse(
                MACResponseType.ACTIVE_CREDENTIALS,
                Pair("complete", it.data)
            )
        }
        return getCreds.toList()
    }

    override fun openDoor(doorId: String): Single<MACResponse> {
        return Single.just(MACResponse(MACResponseType.LOG, Pair("", "")))
    }

    /**
     * Reports "true" only when ArcBlue is initialized and does not hold exactly one card.
     */
    override fun isSetup(): Single<MACResponse> {
        // For example, zero cards gives the string "true" and one card gives "false".
        val status = if(hasArcBlueBeenInitialized()){
                        Pair("status", (arcBlue.vcardList.size != 1).toString())
                    }else{
                        Pair("status","false")
                     }
        return Single.just(MACResponse(MACResponseType.IS_SETUP,status))
            .subscribeOn(subscribeOnScheduler).observeOn(observeOnScheduler)

    }

    override fun generateDeviceSetupCode(): Single<MACResponse> {
        return Single.just(MACResponse(MACResponseType.LOG, Pair("", "")))
    }

    override fun markDeviceAsSetup(): Single<MACResponse> {
        return Single.just(MACResponse(MACResponseType.LOG, Pair("", "")))
    }

    override fun syncDevice(): Single<MACResponse> {
        return Single.just(MACResponse(MACResponseType.LOG, Pair("", "")))
    }

    override fun getLog(callback: () -> Unit): Single<MACResponse> {
        return Single.just(MACResponse(MACResponseType.LOG, Pair("", "")))
    }

    override fun setStarted(started: Boolean): Single<MACResponse> {
        return Single.just(MACResponse(MACResponseType.LOG, Pair("", "")))
    }

    /**
     * Stops the SDK scan but leaves isScanning unchanged, unlike stopScanning. A later startScan
     * therefore still sees the old flag.
     */
    override fun onDestroy() {
        if(hasArcBlueBeenInitialized())
            arcBlue.stopScan()
    }

    override fun clearUser(): Single<MACResponse> {
        return Single.just(MACResponse(MACResponseType.LOG, Pair("", "")))
            .subscribeOn(subscribeOnScheduler).observeOn(observeOnScheduler)
    }

    /**
     * Clears the flag before stopping, so that a following startScan goes ahead. Nothing happens
     * before startup has created arcBlue.
     */
    override fun stopScanning() {
        if(hasArcBlueBeenInitialized()){
            logStidEvent("Stop Scanning")
            setSetIsScanning(false)
            arcBlue.stopScan()
        }
    }

    /**
     * A device without Bluetooth has no default adapter, and the elvis operator turns that null
     * into false.
     */
    private fun isBluetoothEnabled(): Boolean {
        // Get the default Bluetooth adapter
        val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()

        // Check if Bluetooth is supported
        return bluetoothAdapter?.isEnabled ?: false
    }

    /**
     * Fixed answers that callers can use to tell this controller apart from other MACInterface
     * implementations.
     */
    override fun isOpenpathController(): Boolean {
        return false
    }

    override fun isStidImplementation() : Boolean {
        return true
    }

    /**
     * Handles reader detection by removing the fixed-name card, showing a Toast, and then asking
     * arcBlue to authenticate with the filtered list and the same mode. A null list is passed on
     * as null.
     */
    private val onAuthEventListener = object : OnAuthenticationEvent{
        override fun onAuthenticationEventDetected(cardList: MutableList<Vcard>?, mode: Int) {
            val stidCards = if(cardList != null){
                cardList.filter {
                    !it.name.equals("53546964204D6F62696C65204944")
                }
            }else
                null
            Toast.makeText(context,"Reader detected - trying to authenticate", Toast.LENGTH_LONG).show()
            arcBlue.authenticate(stidCards, mode)
        }
        // Only reports the outcome in a Toast. A null cardName is printed as the text "null" by
        // the string template.
        override fun onAuthenticationCompleted(cardName: String?, rssi: Int, statusCode: Int) {
            Toast.makeText(
                context,
                "$cardName authenticated successfully. Status code: $statusCode",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
