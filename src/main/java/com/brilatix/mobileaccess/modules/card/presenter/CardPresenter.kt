/*
 * Runs the card screen by passing view actions to the MAC manager and mapping its Rx results back
 * onto the bound view. bindView keeps the view only if it implements CardContract.View, and every
 * view call goes through a nullable reference, so results that arrive after unbindView are
 * dropped. onViewCreated loads localized strings and starts the MAC manager only once they arrive.
 * onResume checks reader setup and, when that check passes, loads active credentials. Door-open
 * results are sorted by response type and params, and some outcomes are reported to the Embrace
 * and Helix event listeners.
 */
package com.brilatix.mobileaccess.modules.card.presenter

import android.content.Context
import android.content.SharedPreferences

import com.brilatix.app.data.mobileaccess.entities.CardStatus
import com.brilatix.core.di.DefaultBuildingUuidProvider
import com.brilatix.core.di.EmbraceEventsListener
import com.brilatix.core.di.TrackEventListener
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.macmanager.data.MACResponseListener
import com.brilatix.macmanager.entities.MACResponse
import com.brilatix.macmanager.entities.MACResponseType
import com.brilatix.mobileaccess.data.macmanager.manager.MACManager
import com.brilatix.mobileaccess.entities.mobileaccess.CardEntity
import com.brilatix.mobileaccess.modules.card.CardState
import com.brilatix.mobileaccess.modules.card.contract.CardContract
import com.brilatix.mobileaccess.services.MobileAccessRepository
import com.brilatix.mobileaccess.utils.extentions.getBuildingCardStatus
import com.brilatix.mobileaccess.utils.extentions.isBackgroundLocationPermissionGranted
import com.brilatix.mobileaccess.utils.extentions.isReaderSetup
import com.brilatix.mobileaccess.utils.extentions.macResponseParam
import com.brilatix.mobileaccess.utils.extentions.sendOpenDoorEmbraceEvent
import com.brilatix.mobileaccess.utils.extentions.sendOpenDoorHelixEvent
import com.brilatix.mobileaccess.utils.extentions.setTrackEventType
import com.brilatix.mobileaccess.utils.extentions.setTrackEventTypeName

import java.io.Serializable

import javax.inject.Inject

import timber.log.Timber

class CardPresenter @Inject constructor(
    private val macManager: MACManager,
    private val context: Context,
    private val mobileAccessRepository: MobileAccessRepository,
    private val embraceEventsListener: EmbraceEventsListener,
    private val sharedPreferences: SharedPreferences,
    private val localizationProvider: LocalizedStringsProvider,
    private val defaultBuildingUuidProvider: DefaultBuildingUuidProvider,
    private val helixEventsListener: TrackEventListener
) : CardContract.Presenter {

    private var view: CardContract.View? = null

    /**
     * This listener is handed to macManager.startup and only logs the type of each response.
     */
    private val macListener = object : MACResponseListener {

        override fun onReceived(macResponse: MACResponse) {
            Timber.d("onResponse: ${macResponse.type}")
        }
    }

    /**
     * A view of any other type is stored as null, which turns every later view call into a no-op.
     */
    override fun <T : BaseView> bindView(view: T) {
        this.view = view as? CardContract.View
    }

    override fun unbindView() {
        this.view = null
    }

    override fun onViewCreated() {
        // If the view returns null keys, nothing is loaded and the MAC manager is not started from
        // this path.
        loadLocalization(view?.getLocalizationKeys())
    }


    override fun loadLocalization(keys: List<String>?) {
        keys?.let { localizationKeys ->
            localizationProvider.getValues(localizationKeys) { values ->
                view?.setLocalization(values)
                // Startup sits inside the localization callback, so it runs only after the
                // localized values have been delivered to the view.
                macManager.startup({}, macListener)
            }
        }
    }

    override fun setListAdapter() {
        // A missing key yields "hid-origo", and the same value is used if getString itself
        // returns null.
        val macImplementation = sharedPreferences.getString("macImplementation", "hid-origo") ?: "hid-origo"
        view?.setListAdapter(macImplementation)
    }

    /**
     * Only cardNumber is sent to the MAC manager; cardId is used only to tell the view which card
     * an outcome belongs to.
     */
    override fun openDoor(cardId: String, cardNumber: String) {
        macManager.openDoor(cardNumber)
            .withDefaultProgressObserver(view)
            .subscribe(
                { macResponse: MACResponse? ->
                    if (hasDoorBeenOpened(macResponse)) { //Successfully opened
                        view?.onCardActionDone(cardId)
                        macResponse?.let {
                            openDoorEmbraceEvent(true, it)
                        }
                    } else if (isMoveCloserErrorReceived(macResponse)) {
                        // A reader-out-of-range error shows the move-closer message and sends both
                        // the Embrace and Helix events with status true.
                        view?.showMoveCloseMessage(cardId)
                        macResponse?.let {
                            openDoorEmbraceEvent(true, it)
                            openDoorHelixEvent(true, it)
                        }
                    } else {
                        // Every other outcome also shows the move-closer message, but events are
                        // sent, with status false, only for the exact "Bluetooth not enabled"
                        // text. A null response also ends up here, because the safe call makes the
                        // comparison false.
                        if (macResponse?.params?.second == "Bluetooth not enabled") {
                            macResponse.let {
                                openDoorEmbraceEvent(false, macResponse)
                                openDoorHelixEvent(false, macResponse)
                            }
                        }
                        view?.showMoveCloseMessage(cardId)
                    }
                },
                {
                    // A stream error is handled like a failed attempt: the user sees the
                    // move-closer message and the error is logged.
                    view?.showMoveCloseMessage(cardId)
                    Timber.e(it)
                })
    }


    override fun onResume() {
        // Credentials are fetched only when the emitted response passes both isReaderSetup and
        // macResponseParam; errors are only logged.
        macManager.isSetup().subscribe(
            {
                if (isReaderSetup(it) && it.macResponseParam()) {
                    getActiveCredentials()
                }
            }, {
                Timber.e(it)
            }
        )
        // This runs right away, without waiting for the isSetup result.
        view?.updateLocationBannerVisibility(!macManager.isOpenpathController())
    }


    override fun shouldStopScanning() {
        // Scanning is stopped only when background location permission is missing; otherwise it is
        // left running.
        if (!context.isBackgroundLocationPermissionGranted()) {
            Timber.d("CardPresenter - No background permission. Stopping scanning service")
            macManager.stopScanning()
        }
    }

    /**
     * This public helper sends the open-door event with values supplied by the caller, rather than
     * taking them from a MAC response.
     */
    fun sendEmbraceEvent(bleStatus: Boolean, readerStatus: String) {
        sendOpenDoorEmbraceEvent(
            buildingStatus = bleStatus,
            scanStarted = readerStatus,
            defaultBuildingUuidProvider = defaultBuildingUuidProvider,
            sharedPreferences = sharedPreferences,
            embraceEventsListener = embraceEventsListener,
            trackEventTypeName = setTrackEventTypeName(macManager)
        )
    }

    private fun getActiveCredentials() {
        // Openpath and STID implementations skip the building card-status check and go straight to
        // handleActiveCredentials.
        if (macManager.isOpenpathController() || macManager.isStidImplementation()) {
            handleActiveCredentials()
            return
        }

        getBuildingCardStatus(
            defaultBuildingUuidProvider = defaultBuildingUuidProvider,
            mobileAccessRepository = mobileAccessRepository
        ).subscribe({
            // The manager's getActiveCredentials is called only when the default building's card
            // status is ACTIVE; a null dataEntity or any other state does nothing.
            it.dataEntity?.let { cardStatusData ->
                if (cardStatusData.state == CardStatus.ACTIVE) {
                    macManager.getActiveCredentials()
                }
            }
        }, { error ->
            Timber.e(error)
        })
    }

    override fun handleActiveCredentials() {
        // The emitted list is used only for an Openpath controller; for other implementations the
        // success callback does nothing.
        macManager.getActiveCredentials()
            .withDefaultProgressObserver(view)
            .subscribe({ activeCredentials ->

                if (macManager.isOpenpathController()) {

                    val cardList = mapOpenpathActiveCredentials(activeCredentials)
                    val firstResponseType = activeCredentials[0].type
                    val firstResponseParam = activeCredentials[0].params.first

                    // The list is shown as READY only when the first response is
                    // ACTIVE_CREDENTIALS, its first param is "cardObject", and the mapped list is
                    // not empty. For example, a first response of type ERROR leads to the
                    // generating state instead.
                    if (firstResponseType == MACResponseType.ACTIVE_CREDENTIALS &&
                        firstResponseParam == "cardObject" &&
                        cardList.isNotEmpty()
                    ) {
                        view?.setCardState(CardState.READY)
                        view?.setCardList(cardList as List<CardEntity>)
                    } else {
                        val cardListForGenerating =
                            mutableListOf<CardEntity>().apply {
                                // A single placeholder card with an empty id and number in the
                                // GENERATING state gives the list one entry to show while
                                // credentials are generated.
                                add(CardEntity("", "", CardState.GENERATING))
                            }
                        view?.setCardState(CardState.GENERATING)
                        view?.setCardList(cardListForGenerating)
                    }
                }
            }, { activeCredentialsError ->
                Timber.e(activeCredentialsError)
            })

    }

    // Each response carries either a card or a plain string as its second param
    private fun mapOpenpathActiveCredentials(activeCredentials: List<MACResponse>): List<Serializable> =
        activeCredentials.map { response ->
            if (response.params.second is CardEntity) {
                response.params.second as CardEntity
            } else {
                // A second param of any other type fails here with a ClassCastException.
                response.params.second as String
            }
        }


    /**
     * This matches only an ERROR response whose params are exactly "error" and the out-of-range
     * text; a null response gives false.
     */
    private fun isMoveCloserErrorReceived(macResponse: MACResponse?): Boolean =
        macResponse?.type == MACResponseType.ERROR &&
                macResponse.params.first == "error" &&
                macResponse.params.second == "No readers in range. Try moving closer."

    /**
     * Success requires a READERS_IN_RANGE response with params "complete" and "true". A null
     * response gives false, so openDoor moves on to its other checks.
     */
    private fun hasDoorBeenOpened(macResponse: MACResponse?): Boolean =
        macResponse?.type == MACResponseType.READERS_IN_RANGE &&
                macResponse.params.first == "complete" &&
                macResponse.params.second == "true"

    private fun openDoorEmbraceEvent(buildingStatus: Boolean, macResponse: MACResponse) {
        // The second param is cast to String and used as scanStarted. Each caller in this class
        // passes a response whose second param it has already compared to a string.
        sendOpenDoorEmbraceEvent(
            buildingStatus = buildingStatus,
            scanStarted = macResponse.params.second as String,
            defaultBuildingUuidProvider = defaultBuildingUuidProvider,
            sharedPreferences = sharedPreferences,
            embraceEventsListener = embraceEventsListener,
            trackEventTypeName = setTrackEventTypeName(macManager)
        )
    }

    private fun openDoorHelixEvent(meta1: Boolean, macResponse: MACResponse) {
        // meta3 holds the text of the response's second param, and the track event type is taken
        // from the current MAC manager.
        sendOpenDoorHelixEvent(
            meta1 = meta1,
            meta3 = macResponse.params.second as String,
            defaultBuildingUuidProvider = defaultBuildingUuidProvider,
            sharedPreferences = sharedPreferences,
            helixEventsListener = helixEventsListener,
            setTrackEventType(macManager)
        )
    }
}
