/*
 * Turns each event into a property map and fires the call without waiting.
 */
package tracking

import analytics.TrackEvent
import com.brilatix.app.data.track.entities.v1.TrackEventV1
import com.brilatix.app.data.track.services.TrackApiService
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

/** Sends each event to the backend's analytics, in the background. */
class EventTrackerImpl @Inject constructor(
    private val service: TrackApiService
) : EventTracker {

    override fun track(event: TrackEvent) {
        // The map always has type; push_type is added only when set, so a non-push event gives a
        // one-entry map.
        val properties = listOfNotNull(
            "type" to event.eventType.value,
            event.eventProperties.pushType?.let { "push_type" to it.value }
        ).toMap()
        // Errors only reach Timber; nothing is returned to the caller.
        service.sendEvent(TrackEventV1(event.eventName.displayName, properties))
            .subscribeOn(Schedulers.io())
            .subscribe({}, Timber::e)
    }
}
