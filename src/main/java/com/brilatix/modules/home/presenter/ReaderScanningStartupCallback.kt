package com.brilatix.modules.home.presenter

import timber.log.Timber

/**
 * The startup callback of reader scanning from home: once the controller is started (Openpath and
 * STid scan right away), asks whether the device is set up and, if so, loads its credentials
 * (which starts the vendor's scanning).
 */
internal class ReaderScanningStartupCallback(val presenter: HomePresenter) : () -> Unit {

    override fun invoke() {
        if (presenter.isOpenpathOrStid()) presenter.macManager.startScan()
        presenter.macManager.isSetup()
            .subscribe(ReaderSetupStatusConsumer(this)) { error -> Timber.e(error) }
    }
}
