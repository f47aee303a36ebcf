/*
 * Adds a bearer Authorization header to each outgoing OkHttp request, refreshing the stored JWT
 * first when needed. When no usable refresh token exists, intercept sends the stored JWT
 * unchanged. Otherwise it blocks the calling thread in runBlocking and goes through
 * getTokenWithRetry, which calls getUpdatedToken. All refresh decisions run under one Mutex kept
 * in the companion object, so every instance shares it and only one refresh check runs at a time.
 * Token failures are reported by a local broadcast, and the request then proceeds with no header.
 */
package com.brilatix.app.interceptors

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.brilatix.services.AuthRepository
import dispatchers.DispatchersProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.HttpException
import timber.log.Timber
import token.SsoTokenStorage

class AuthHeaderInterceptor(
    private val context: Context,
    private val tokenProvider: SsoTokenStorage,
    private val authRepository: AuthRepository,
    private val defaultDispatchersProvider: DispatchersProvider
) : Interceptor {

    /**
     * Never throws: on any failure it waits 1.5 seconds and returns an empty string, which makes
     * intercept skip the header. Only the two token exceptions trigger the synchronous broadcast.
     */
    private suspend fun getTokenWithRetry(forceRefresh: Boolean): String {
        return try {
            getUpdatedToken(forceRefresh)
        } catch (e: Throwable) {
            if (e is RefreshTokenExpiredException || e is InvalidTokenException) {
                Timber.d(e, "Unable to get updated JWT")
                LocalBroadcastManager.getInstance(context)
                    .sendBroadcastSync(
                        Intent("jwt_refresh_failed")
                            .putExtra("jwt_refresh_fail_reason", e)
                    )
            }
            // back off before handing out an empty token
            delay(1500L)
            ""
        }
    }

    @Throws(RefreshTokenExpiredException::class, InvalidTokenException::class)
    suspend fun getUpdatedToken(forceRefresh: Boolean): String {
        return refreshMutex.withLock {
            val now = System.currentTimeMillis()

            val token = tokenProvider.jwt()

            // Both expiries must have passed to give up. For example, at now = 2000 with a JWT
            // expiry of 1000 and a refresh expiry of 5000, the code goes on to refresh instead.
            if (tokenProvider.jwtExpiry() <= now &&
                tokenProvider.refreshTokenExpiry() <= now
            ) {
                throw RefreshTokenExpiredException()
            }

            if (!forceRefresh) {
                if (token.isBlank() || tokenProvider.jwtExpiry() <= now) {
                    // The refresh call runs on the default dispatcher while the mutex stays held,
                    // so concurrent callers wait rather than refreshing in parallel.
                    val newToken = withContext(defaultDispatchersProvider.default()) {
                        try {
                            authRepository.refreshToken(token, tokenProvider.refreshToken())
                                .token ?: ""
                        } catch (e: Throwable) {
                            Timber.d(e, "Unable to refresh JWT")
                            // Only 401 and 403 count as a rejected refresh token; the exception
                            // leaves withContext and withLock, which releases the mutex. Any other
                            // error falls back to the old token, even if it has expired.
                            if (e is HttpException &&
                                (e.code() == 401 || e.code() == 403)
                            ) {
                                // invalid refresh token
                                throw InvalidTokenException(
                                    "Unable to refresh token, HTTP status code ${e.code()}"
                                )
                            }
                            // any other recoverable error
                            token
                        }
                    }

                    return@withLock newToken
                } else {
                    // the token from storage is valid
                    return@withLock token
                }
            } else {
                // forced refresh
                val newToken = withContext(defaultDispatchersProvider.default()) {
                    try {
                        authRepository.refreshToken(token, tokenProvider.refreshToken()).token ?: ""
                    } catch (e: Throwable) {
                        // return same token on error
                        Timber.d(e, "Unable to refresh JWT")
                        if (e is HttpException &&
                            (e.code() == 401 || e.code() == 403)
                        ) {
                            // invalid refresh token
                            throw InvalidTokenException(
                                "Unable to refresh token, HTTP status code ${e.code()}"
                            )
                        }
                        // any other recoverable error
                        token
                    }
                }

                return@withLock newToken
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // A blank refresh token or an expiry at or below -1 means refreshing is impossible, so
        // neither the lock nor a blocking call is used.
        return if (tokenProvider.refreshToken().isBlank() ||
            tokenProvider.refreshTokenExpiry() <= -1L
        ) {
            // no usable refresh token, so the stored token is sent as is
            val request = chain.request().newBuilder()
            val jwt = tokenProvider.jwt()
            if (!jwt.isBlank()) {
                val authHeaderValue = "bearer $jwt"
                request.addHeader("Authorization", authHeaderValue)
            }
            chain.proceed(request.build())
        } else {
            runBlocking {
                val token = getTokenWithRetry(false)
                val request = chain.request().newBuilder()
                if (!token.isBlank()) {
                    request.addHeader("Authorization", "bearer $token")
                }
                chain.proceed(request.build())
            }
        }
    }

    internal class RefreshTokenExpiredException : RuntimeException("Refresh token has expired")

    internal class InvalidTokenException(message: String) : RuntimeException(message)

    companion object {
        private val refreshMutex = Mutex()
    }
}
