package com.brilatix.modules.home.presenter

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object HomePresenterStartReaderScanningClosure1x1x3 : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.e(error)
    }
}
