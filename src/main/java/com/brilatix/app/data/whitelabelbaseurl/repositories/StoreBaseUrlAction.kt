/*
 * Writes the parsed base URL into the repository's shared preferences under the white-label key
 * once the wrapping Completable runs.
 */
package com.brilatix.app.data.whitelabelbaseurl.repositories

import io.reactivex.functions.Action

/** Stores [baseUrl] as the app's base URL. */
internal class StoreBaseUrlAction(
    private val closure: BaseUrlConfigParser,
    private val baseUrl: String
) : Action {

    override fun run() {
        closure.repository.sharedPreferences.edit()
            .putString(WhitelabelBaseUrlRepositoryImpl.WHITELABEL_BASE_URL, baseUrl)
            .apply()
    }
}
