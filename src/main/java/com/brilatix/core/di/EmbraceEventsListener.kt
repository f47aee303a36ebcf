package com.brilatix.core.di

/** Hands an app event to the performance-monitoring session. */
interface EmbraceEventsListener {
    fun logEvent(name: String, properties: Map<String, String>)
}
