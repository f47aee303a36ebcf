package com.brilatix.mobileaccess.data.macmanager.hid

import com.hid.origo.api.OrigoMobileKeysException
import com.hid.origo.api.OrigoMobileKeysProgressCallback
import timber.log.Timber

/** Logs the outcome of an endpoint update (the keys of the device being refreshed). */
class StatusCallback : OrigoMobileKeysProgressCallback {

    override fun handleMobileKeysTransactionCompleted() {
        Timber.d("HidController: endpointUpdate - completed")
    }

    override fun handleMobileKeysTransactionFailed(origoMobileKeysException: OrigoMobileKeysException) {
        Timber.e("HidController: endpointUpdate - failed - $origoMobileKeysException")
    }
}
