package com.brilatix.app.data.userinfo.services

import com.brilatix.app.data.userinfo.entities.UserInfo
import io.reactivex.Single
import retrofit2.http.GET

interface UserInfoApiService {

    @GET("api/users/me")
    fun getUserInfo(): Single<UserInfo>
}
