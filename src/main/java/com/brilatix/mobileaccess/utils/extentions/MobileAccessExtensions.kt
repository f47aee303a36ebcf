/*
 * Top-level helpers for mobile access. They fetch the default building's card status, read
 * controller responses, and choose an analytics type. Two senders report the same attempt, one to
 * Embrace with string values and one to Helix under meta keys.
 */
package com.brilatix.mobileaccess.utils.extentions

import android.content.SharedPreferences
import com.brilatix.core.di.DefaultBuildingUuidProvider
import com.brilatix.core.di.EmbraceEventsListener
import com.brilatix.core.di.TrackEventListener
import com.brilatix.core.entities.track.TrackEventType
import com.brilatix.macmanager.data.MACInterface
import com.brilatix.macmanager.entities.MACResponse
import com.brilatix.macmanager.entities.MACResponseType
import com.brilatix.mobileaccess.entities.mobileaccess.CardStatusEntity
import com.brilatix.mobileaccess.services.MobileAccessRepository
import io.reactivex.Single

/**
 * A missing default building id is passed to the repository as an empty string.
 */
fun getBuildingCardStatus(
    defaultBuildingUuidProvider: DefaultBuildingUuidProvider,
    mobileAccessRepository: MobileAccessRepository
): Single<CardStatusEntity> =
    mobileAccessRepository.getCardStatus(defaultBuildingUuidProvider.getDefaultBuildingUuid().orEmpty())

/**
 * Checks only the response type; read its value with macResponseParam.
 */
fun isReaderSetup(macResponse: MACResponse): Boolean = macResponse.type == MACResponseType.IS_SETUP

/** The response's value read as a flag ("true"/"false"). */
fun MACResponse.macResponseParam(): Boolean = params.second.toString().toBoolean()

/**
 * Every controller that is not Openpath, STid included, is logged as HID_LOG.
 */
fun setTrackEventType(macManager: MACInterface): TrackEventType =
    if (macManager.isOpenpathController) TrackEventType.OPENPATH_LOG else TrackEventType.HID_LOG

fun setTrackEventTypeName(macManager: MACInterface): String = setTrackEventType(macManager).displayName

/** Reports a door opening attempt (whether the reader path worked, and what the controller said). */
fun sendOpenDoorEmbraceEvent(
    buildingStatus: Boolean,
    scanStarted: String,
    defaultBuildingUuidProvider: DefaultBuildingUuidProvider,
    sharedPreferences: SharedPreferences,
    embraceEventsListener: EmbraceEventsListener,
    trackEventTypeName: String
) {
    // All values are strings. A missing email or building id becomes an empty string.
    embraceEventsListener.logEvent(
        trackEventTypeName,
        mapOf(
            "building_uuid" to defaultBuildingUuidProvider.getDefaultBuildingUuid().orEmpty(),
            "user_email" to sharedPreferences.getString("USER_EMAIL_INFO", "").orEmpty(),
            "building_status" to buildingStatus.toString(),
            "scan_started" to scanStarted
        )
    )
}

fun sendOpenDoorHelixEvent(
    meta1: Boolean,
    meta3: String,
    defaultBuildingUuidProvider: DefaultBuildingUuidProvider,
    sharedPreferences: SharedPreferences,
    helixEventsListener: TrackEventListener,
    trackEventType: TrackEventType
) {
    // meta1 stays a Boolean, and building_uuid may be null here, unlike in the Embrace event.
    helixEventsListener.track(
        trackEventType,
        mapOf(
            "meta1" to meta1,
            "meta2" to sharedPreferences.getString("USER_EMAIL_INFO", "").orEmpty(),
            "meta3" to meta3,
            "building_uuid" to defaultBuildingUuidProvider.getDefaultBuildingUuid()
        )
    )
}
