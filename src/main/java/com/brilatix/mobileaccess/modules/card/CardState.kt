package com.brilatix.mobileaccess.modules.card

/** Where an access card stands on the card screen: being made, ready to open, opening, or just opened. */
enum class CardState {
    READY,
    GENERATING,
    ACTIVE,
    DONE
}
