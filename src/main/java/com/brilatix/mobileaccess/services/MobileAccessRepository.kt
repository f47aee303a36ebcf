package com.brilatix.mobileaccess.services

import com.brilatix.mobileaccess.entities.mobileaccess.CardStatusEntity
import io.reactivex.Single

/** The user's access card in a building, as the backend keeps it, and the invitations that put it on the device. */
interface MobileAccessRepository {

    fun getCardStatus(buildingUuid: String): Single<CardStatusEntity>

    fun requestAccess(buildingUuid: String): Single<CardStatusEntity>

    /** Invitation codes of the user's credentials in the building, newest first. */
    fun getInvitationCodes(buildingUuid: String): Single<List<String>>
}
