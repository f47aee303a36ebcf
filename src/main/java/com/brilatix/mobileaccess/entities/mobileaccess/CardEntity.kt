package com.brilatix.mobileaccess.entities.mobileaccess

import com.brilatix.mobileaccess.modules.card.CardState
import java.io.Serializable

/** A credential held on the device: its id with the vendor, the card number a reader sees, and its state on screen. */
data class CardEntity(
    val id: String,
    val cardNumber: String,
    val state: CardState
) : Serializable
