package af

/** The Kastle reader zone a phone is in, which picks the colour of [com.brilatix.mobileaccess.views.DallanexCardView]. */
enum class CardState {
    NONE,
    PRESENCE,
    ACTION,
    FAST_SCAN,
    SURE_SHOT,
    UNLOCKED,
    ORANGE
}
