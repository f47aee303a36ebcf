package com.ixtarex.stidcontroller.services

import com.ixtarex.stidcontroller.entities.UUIDResponse
import io.reactivex.Single

/** The UUID under which the user's STid virtual card is issued, and the server that issues it. */
interface StidRepository {

    fun getUUID(configName: String, siteName: String, accessToken: String, email: String): Single<UUIDResponse>
}
