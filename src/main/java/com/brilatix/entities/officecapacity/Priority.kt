package com.brilatix.entities.officecapacity

/** The priorities of a request, by the priority name the backend gives. */
sealed class Priority(val priorityName: String) {
    object Low : Priority("Low")
    object Medium : Priority("Medium")
    object High : Priority("High")
}
