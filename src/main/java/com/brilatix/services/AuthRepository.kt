/*
 * Declares the contract for sign-up, login, building lookup, token access, email checks, logout
 * and password changes. Most calls return RxJava Single, Observable or Completable streams, while
 * token refresh is a suspend function.
 */
package com.brilatix.services

import com.brilatix.app.data.jwt.entities.JwtV3Token
import com.brilatix.core.data.repository.Resource
import com.brilatix.entities.auth.AuthEntity
import com.brilatix.entities.auth.SignupBuildingEntity
import com.brilatix.entities.signup.SignUpAuthEntity
import com.brilatix.entities.signup.SignUpEntity
import com.brilatix.entities.signup.SignUpResponseEntity
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response

interface AuthRepository {

    fun register(signUpEntity: SignUpEntity): Single<SignUpAuthEntity>

    fun auth(email: String, password: String): Observable<Resource<AuthEntity>>

    fun getBuildingsByEmail(email: String): Single<List<SignupBuildingEntity>>

    fun getAuthToken(): Single<String>

    /**
     * The raw Retrofit Response lets callers check the HTTP status and error body themselves.
     */
    fun validateEmail(email: String): Single<Response<SignUpResponseEntity>>

    fun getGuestBuilding(appBrand: String): Single<List<SignupBuildingEntity>>

    /**
     * A Completable only signals completion or an error and carries no value.
     */
    fun clearDatabases(): Completable

    fun logout(): Completable

    fun updatePassword(password: String, newPassword: String): Completable

    /** Trades the refresh token for a new JWT, which it also stores. */
    suspend fun refreshToken(jwt: String, refreshToken: String): JwtV3Token
}
