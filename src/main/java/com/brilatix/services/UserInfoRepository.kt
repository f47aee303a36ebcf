package com.brilatix.services

import com.brilatix.core.data.repository.Resource
import com.brilatix.entities.userinfo.UserInfoEntity
import io.reactivex.Observable

interface UserInfoRepository {

    /** The cached user first (when there is one), then the backend's. */
    fun loadUserInfo(): Observable<Resource<UserInfoEntity>>
}
