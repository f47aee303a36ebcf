package com.brilatix.app.data.track.entities

/** The content kinds as the analytics events name them. */
enum class TrackContentType(val displayName: String) {
    POST("Post"),
    EVENT("Event"),
    DEAL("Deal")
}
