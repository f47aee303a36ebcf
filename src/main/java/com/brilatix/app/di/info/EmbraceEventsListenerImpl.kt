/*
 * Logs each event through Timber at debug level, then stores it as an Embrace session property
 * keyed by its name and valued by the map's toString.
 */
package com.brilatix.app.di.info

import com.brilatix.core.di.EmbraceEventsListener
import io.embrace.android.embracesdk.Embrace
import javax.inject.Inject
import timber.log.Timber

class EmbraceEventsListenerImpl @Inject constructor() : EmbraceEventsListener {

    override fun logEvent(name: String, properties: Map<String, String>) {
        Timber.d("$name: $properties")
        Embrace.getInstance().addSessionProperty(name, properties.toString(), false)
    }
}
