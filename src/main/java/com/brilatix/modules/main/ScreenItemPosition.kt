package com.brilatix.modules.main

/** The order of the bottom navigation tabs. */
enum class ScreenItemPosition {
    HOME,
    DISCOVER,
    SECONDARY_CONTENT,
    REWARDS,
    NOTIFICATIONS
}
