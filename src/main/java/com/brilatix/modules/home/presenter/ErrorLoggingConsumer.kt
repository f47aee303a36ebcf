/*
 * Logs any RxJava error it receives through Timber, for use as a shared error handler.
 */
package com.brilatix.modules.home.presenter

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object ErrorLoggingConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.e(error)
    }
}
