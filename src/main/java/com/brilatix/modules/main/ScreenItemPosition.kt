package com.brilatix.modules.main

/** The order of the bottom navigation tabs. */
enum class ScreenItemPosition {
    HOME,
    DISCOVER,
    REWARDS,
    SECONDARY_CONTENT,
    NOTIFICATIONS
}
