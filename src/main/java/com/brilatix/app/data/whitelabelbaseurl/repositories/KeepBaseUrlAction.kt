package com.brilatix.app.data.whitelabelbaseurl.repositories

import io.reactivex.functions.Action
import timber.log.Timber

/** Keeps the base URL in use when the white-label config holds none. */
internal class KeepBaseUrlAction(
    private val closure: BaseUrlConfigParser
) : Action {

    override fun run() {
        Timber.w("No API domain in the white-label config; keeping %s",
            closure.repository.sharedPreferences.getString(WhitelabelBaseUrlRepositoryImpl.WHITELABEL_BASE_URL, "the default"))
    }
}
