/*
 * Sends each analytics event to the tracking repository as a TrackEntity and subscribes at once,
 * without waiting for the result.
 */
package com.brilatix.app.di.info

import com.brilatix.core.di.TrackEventListener
import com.brilatix.core.entities.track.TrackEventType
import com.brilatix.entities.track.TrackEntity
import com.brilatix.services.TrackRepository
import javax.inject.Inject
import timber.log.Timber

class TrackEventListenerImpl @Inject constructor(
    private val trackRepository: TrackRepository
) : TrackEventListener {

    override fun track(eventType: TrackEventType, attributes: Map<String, Any?>) {
        // The subscription is not kept, so the send cannot be cancelled; a failure is only logged
        // through Timber at info level.
        trackRepository.sendEvent(TrackEntity(eventType, attributes)).subscribe({}, { Timber.i(it) })
    }
}
