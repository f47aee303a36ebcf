package com.brilatix.entities.track

import com.brilatix.core.entities.track.TrackEventType

/** An analytics event and its properties. */
data class TrackEntity(
    val eventType: TrackEventType,
    val attributes: Map<String, Any?>
)
