package logging

/** A listener to the app's local log ([Log]), handed to the managers that write to it. */
interface LocalLoggerListener
