/*
 * Takes analytics events; each implementation decides how to send them.
 */
package tracking

import analytics.TrackEvent

interface EventTracker {
    fun track(event: TrackEvent)
}
