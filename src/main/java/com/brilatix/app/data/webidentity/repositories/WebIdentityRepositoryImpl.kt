/*
 * Requests a web session for an app in a building and returns its token wrapped in a
 * SessionEntity. The call runs on IO and delivers on the main thread.
 */
package com.brilatix.app.data.webidentity.repositories

import com.brilatix.app.data.webidentity.entities.SessionRequest
import com.brilatix.app.data.webidentity.services.WebIdentityApiService
import com.brilatix.entities.webidentity.SessionEntity
import com.brilatix.services.WebIdentityRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class WebIdentityRepositoryImpl @Inject constructor(
    private val service: WebIdentityApiService
) : WebIdentityRepository {

    /**
     * The building uuid travels in the SessionRequest body. If sessionData or session is missing,
     * the result is a SessionEntity with a null token rather than an error.
     */
    override fun getSession(appUuid: String, buildingUuid: String): Single<SessionEntity> =
        service.createSession(appUuid, SessionRequest(buildingUuid))
            .map { SessionEntity(it.sessionData?.session?.token) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
