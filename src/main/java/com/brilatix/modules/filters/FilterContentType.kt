package com.brilatix.modules.filters

/** The content types Discover can be narrowed to; [typeName] is the content `type` the backend sends. */
enum class FilterContentType(val typeName: String, val title: String) {
    POSTS("post", "Posts"),
    EVENTS("event_post", "Events"),
    OFFERS("offer", "Offers")
}
