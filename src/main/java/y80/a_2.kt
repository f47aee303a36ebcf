package y80

import timber.log.Timber

/** The app's log, as the push receiver calls it: [a.c] logs an error, [a.a] a debug line. */
class a_2 {
    object a {
        fun c(throwable: Throwable) = Timber.e(throwable)

        fun a(message: String) = Timber.d(message)
    }
}
