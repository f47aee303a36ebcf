package com.brilatix.app.data.mobileaccess.entities

/** State of the user's access card in a building: granted, asked for, or none yet. */
enum class CardStatus {
    ACTIVE,
    PENDING,
    INACTIVE
}
