package com.brilatix.core.di

import com.brilatix.core.entities.track.TrackEventType

/** Sends an analytics event to the backend's tracking. */
interface TrackEventListener {
    fun track(eventType: TrackEventType, attributes: Map<String, Any?>)
}
