package com.brilatix.modules.settings.presenter

import io.reactivex.functions.Consumer
import timber.log.Timber

/** A failed logout keeps the user signed in; it is only logged. */
class LogoutErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.e(error, "Logout failed")
    }
}
