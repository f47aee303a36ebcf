/*
 * Declares the SSO sign-in call, the domain lookup and the name lookup.
 */
package sso

import domain.SsoDomain
import models.SsoAuthResult
import models.SsoUserInfo
import models.SsoUserNameResult
import retrofit2.Response
import session.SsoSession

/** The SSO sign-in calls, for coroutine callers. */
interface SsoRepository {

    suspend fun authenticate(email: String, transactionUuid: String, userInfo: SsoUserInfo?): SsoAuthResult

    /**
     * Takes the same input as authenticate but returns a whole session with expiry and refresh
     * token.
     */
    suspend fun authenticateV2(email: String, transactionUuid: String, userInfo: SsoUserInfo?): SsoSession

    /**
     * Returns the raw Retrofit response, so callers can see the HTTP status and a null body.
     */
    suspend fun getDomainProvider(domain: String): Response<SsoDomain?>

    suspend fun getUserName(email: String, transactionUuid: String): SsoUserNameResult
}
