package com.brilatix.modules.settings.presenter

import io.reactivex.functions.Consumer
import timber.log.Timber

/** A failed proxy SDK logout leaves the cache and the session as they are; it is only logged. */
class ClearCacheErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.e(error, "Clear cache failed")
    }
}
