package com.brilatix.modules.home

/** The `route` of a NATIVE building module (trait) and the screen it opens. */
enum class ModuleRoutes(val routeName: String) {
    CONCIERGE("concierge"),
    AMENITIES("amenities"),
    COMPANIES("companies"),
    MERCHANTS("merchants"),
    COMMUNITY_FORUM("community_forum"),
    MOBILE_ACCESS("mobile_access"),
    PROXY("proxy"),
    ATTENDANCE_REQUEST("attendance_request"),
    LIVESAFE("livesafe"),
    ORDER_AHEAD("order_ahead"),
    SHUTTLE("shuttle")
}
