/*
 * Retrofit endpoints for the current user: a GET returns the user, a PATCH sends a UserUpdate and
 * returns the user, and a POST uploads an image. Each Single emits one parsed body or an error.
 */
package com.brilatix.app.data.userinfo.services

import com.brilatix.app.data.userinfo.entities.UploadImageResponse
import com.brilatix.app.data.userinfo.entities.UserInfo
import com.brilatix.app.data.userinfo.entities.UserUpdate
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST

interface UserInfoApiService {

    @GET("api/users/me")
    fun getUserInfo(): Single<UserInfo>

    @PATCH("api/users/me")
    fun updateUserInfo(@Body update: UserUpdate): Single<UserInfo>

    /** [image]: "image" (Base64) and "mime_type". */
    @POST("api/users/me/images")
    fun uploadImage(@Body image: Map<String, String>): Single<UploadImageResponse>
}
