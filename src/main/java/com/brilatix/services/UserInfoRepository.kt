package com.brilatix.services

import com.brilatix.core.data.repository.Resource
import com.brilatix.entities.userinfo.UserInfoEntity
import com.brilatix.app.data.userinfo.entities.UserUpdate
import io.reactivex.Observable
import io.reactivex.Single

interface UserInfoRepository {

    /** The cached user first (when there is one), then the backend's. */
    fun loadUserInfo(): Observable<Resource<UserInfoEntity>>

    /** Stores the fields set in [update] on the backend; emits the updated user. */
    fun updateUserInfo(update: UserUpdate): Single<UserInfoEntity>

    /** Uploads an image of the user; emits its path on the backend. */
    fun uploadImage(image: ByteArray, mimeType: String): Single<String>
}
