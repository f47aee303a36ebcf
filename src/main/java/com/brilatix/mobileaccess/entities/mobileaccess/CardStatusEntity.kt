/*
 * The backend's card status for a building. Either level is null when the response lacked it.
 */
package com.brilatix.mobileaccess.entities.mobileaccess

import com.brilatix.app.data.mobileaccess.entities.CardStatus
import java.io.Serializable

data class CardStatusEntity(val dataEntity: CardStatusDataEntity? = null) : Serializable

data class CardStatusDataEntity(val state: CardStatus? = null) : Serializable
