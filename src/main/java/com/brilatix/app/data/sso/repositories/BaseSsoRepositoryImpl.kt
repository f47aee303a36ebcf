/*
 * Implements SsoRepository on top of SsoApi, turning API responses into the app's SSO result
 * types. Both authenticate variants pick the endpoint by whether user details were supplied. The
 * V2 variant also writes the returned access and refresh tokens, with absolute expiry times, to
 * token storage before returning. getDomainProvider rewraps the HTTP response and can turn an
 * error body that parses as a domain provider into a success. getUserName keeps polling once a
 * second while the server answers 202.
 */
package com.brilatix.app.data.sso.repositories

import api.SsoApi
import com.brilatix.app.data.sso.entities.SsoCreateUserInfo
import com.brilatix.app.data.sso.entities.SsoDomainProvider
import models.SsoAuthResult
import models.SsoUserInfo
import models.SsoUserNameResult
import session.RefreshTokenData
import session.SsoSession
import sso.SsoRepository
import domain.SsoDomain
import token.SsoTokenStorage
import com.squareup.moshi.Moshi
import kotlinx.coroutines.delay
import okhttp3.ResponseBody.Companion.asResponseBody
import retrofit2.HttpException
import retrofit2.Response

abstract class BaseSsoRepositoryImpl(
    private val service: SsoApi,
    private val tokenProvider: SsoTokenStorage
) : SsoRepository {

    override suspend fun authenticate(
        email: String,
        transactionUuid: String,
        userInfo: SsoUserInfo?
    ): SsoAuthResult {
        // With user details, an SsoCreateUserInfo body is sent that maps givenName to firstName,
        // familyName to lastName and marketingAccepted to emailAccepted.
        val response = if (userInfo != null) {
            service.authenticateWithUserInfo(
                email,
                transactionUuid,
                SsoCreateUserInfo(
                    email = userInfo.email,
                    firstName = userInfo.givenName,
                    lastName = userInfo.familyName,
                    termsAccepted = userInfo.termsAccepted,
                    emailAccepted = userInfo.marketingAccepted
                )
            )
        } else {
            service.authenticate(email, transactionUuid)
        }

        return SsoAuthResult(response.email, response.uuid, response.token)
    }

    override suspend fun authenticateV2(
        email: String,
        transactionUuid: String,
        userInfo: SsoUserInfo?
    ): SsoSession {
        val response = if (userInfo != null) {
            service.authenticateV2WithUserInfo(
                email = email,
                transactionUuid = transactionUuid,
                userInfo = SsoCreateUserInfo(
                    email = userInfo.email,
                    firstName = userInfo.givenName,
                    lastName = userInfo.familyName,
                    termsAccepted = userInfo.termsAccepted,
                    emailAccepted = userInfo.marketingAccepted
                )
            )
        } else {
            service.authenticateV2(email, transactionUuid)
        }

        // Save tokens to SSO storage
        val now = System.currentTimeMillis()
        val result = SsoSession(
            response.email,
            response.uuid,
            response.token,
            response.expiresIn,
            response.jwtV3RefreshToken?.let { RefreshTokenData(it.token, it.expiresIn) }
        )
        // Each value is stored only when it is non-null. A missing field means no setter is
        // called, so this method never clears what the storage already holds.
        result.token?.let { tokenProvider.setAccessToken(it) }
        result.expiresIn?.let { tokenProvider.setAccessTokenExpiresAt(now + it * 1000L) }
        result.jwtV3RefreshToken?.let { refreshToken ->
            refreshToken.token?.let { tokenProvider.setRefreshToken(it) }
            refreshToken.expiresIn?.let { tokenProvider.setRefreshTokenExpiresAt(now + it * 1000L) }
        }

        return result
    }

    override suspend fun getDomainProvider(domain: String): Response<SsoDomain?> {
        return service
            .getDomainProvider(domain, "mobile")
            .let { response ->
                val httpResponse = response.raw()
                // Copy the error body so it can still be handed on after being read here
                val errorResponse = response.errorBody()
                    ?.let { errorBody ->
                        errorBody.source().buffer.clone()
                            .asResponseBody(errorBody.contentType(), errorBody.contentLength())
                    }
                    ?.string()
                val bodyResponse = response.body()

                // Branch order matters: a non-successful response that still has a body becomes a
                // success.
                when {
                    response.isSuccessful -> Response.success(bodyResponse?.toDomain(), httpResponse)
                    // Built without the raw response, so Retrofit gives it a synthetic 200 status
                    // even when the server's code differed.
                    bodyResponse != null -> Response.success(bodyResponse.toDomain())
                    // Example: a 4xx whose error text parses as an SsoDomainProvider is returned
                    // as a 200 success. Text that fails to parse falls back to Response.error with
                    // the original error body.
                    errorResponse.orEmpty().isNotEmpty() -> {
                        parseDomainProvider(errorResponse)
                            ?.toDomain()
                            ?.let { domainProvider -> Response.success(domainProvider) }
                            ?: Response.error(response.errorBody(), httpResponse)
                    }
                    else -> Response.error(response.errorBody(), httpResponse)
                }
            }
    }

    override suspend fun getUserName(email: String, transactionUuid: String): SsoUserNameResult {
        val response = service.getUserName(email, transactionUuid)

        // A 202 means the name is not ready yet, so the method waits one second and calls itself
        // again with no limit on attempts. It ends only on another status, an exception or
        // coroutine cancellation. A 200 with no body gives empty strings for both names.
        when (response.code()) {
            200 -> {
                val result = response.body()?.let {
                    SsoUserNameResult(it.givenName, it.familyName)
                } ?: SsoUserNameResult("", "")
                return result
            }
            202 -> {
                delay(1_000)
                return getUserName(email, transactionUuid)
            }
            else -> {
                throw HttpException(response)
            }
        }
    }

    private companion object {

        /**
         * Null or empty input returns null, and so does any parse exception, because runCatching
         * catches it. A new Moshi instance is built on each call.
         */
        fun parseDomainProvider(response: String?): SsoDomainProvider? {
            return runCatching {
                if (response?.isNotEmpty() == true) {
                    Moshi.Builder()
                        .build()
                        .adapter(SsoDomainProvider::class.java)
                        .fromJson(response.orEmpty())
                } else {
                    null
                }
            }.getOrNull()
        }
    }

    class SsoAuthenticationException : RuntimeException()
}
