/*
 * Fetches the white-label config and hands its body to BaseUrlConfigParser, whose action either
 * writes the base URL into these shared preferences or keeps the stored one.
 */
package com.brilatix.app.data.whitelabelbaseurl.repositories

import android.content.SharedPreferences
import com.brilatix.app.data.whitelabelbaseurl.services.WhitelabelBaseUrlApiService
import com.brilatix.services.WhitelabelBaseUrlRepository
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class WhitelabelBaseUrlRepositoryImpl @Inject constructor(
    private val service: WhitelabelBaseUrlApiService,
    internal val sharedPreferences: SharedPreferences
) : WhitelabelBaseUrlRepository {

    /**
     * A failed fetch errors the Completable without ever reaching the parser, and subscription
     * starts on the io scheduler.
     */
    override fun loadBaseUrl(): Completable =
        service.getWhitelabelConfig()
            .flatMapCompletable(BaseUrlConfigParser(this))
            .subscribeOn(Schedulers.io())

    internal companion object {
        const val WHITELABEL_BASE_URL = "whitelabelBaseUrl"
    }
}
