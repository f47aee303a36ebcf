package com.brilatix.services

import com.brilatix.core.data.repository.Resource
import com.brilatix.entities.updateblocker.UpdateBlockerWhitelabelEntity
import io.reactivex.Observable

interface UpdateBlockerRepository {

    /** The white-label apps of [brandIdentifier] that users of a blocked version must move to. */
    fun getUpdateBlockerWhitelabel(brandIdentifier: String): Observable<Resource<List<UpdateBlockerWhitelabelEntity>>>
}
