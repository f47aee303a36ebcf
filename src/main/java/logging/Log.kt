package logging

import timber.log.Timber

/** The app's local log: each line goes to Timber and is kept in memory for the local logger screen. */
object Log {

    private const val MAX_LINES = 500

    private val lines = ArrayDeque<String>()

    fun d(message: String) {
        Timber.d(message)
        synchronized(lines) {
            if (lines.size == MAX_LINES) lines.removeFirst()
            lines.addLast(message)
        }
    }

    fun lines(): List<String> = synchronized(lines) { lines.toList() }
}
