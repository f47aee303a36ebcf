package com.brilatix.services

import com.brilatix.entities.webidentity.SessionEntity
import io.reactivex.Single

interface WebIdentityRepository {

    /** Opens a session of the web mini app [appUuid] for the signed-in user in [buildingUuid]. */
    fun getSession(appUuid: String, buildingUuid: String): Single<SessionEntity>
}
