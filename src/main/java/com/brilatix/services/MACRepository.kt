package com.brilatix.services

import com.brilatix.app.data.macmanager.entities.MACImplementationResponse
import io.reactivex.Single

/** The building's mobile access vendor (its MAC implementation), kept in the preferences the access screens read. */
interface MACRepository {

    fun loadMACImplementation(buildingUuid: String): Single<MACImplementationResponse>
}
