/*
 * Retrofit declarations for the SSO endpoints. The domain lookup exists as an Rx Single and as a
 * suspend call wrapped in Response. Authentication has v1 and v2 paths, each with a variant that
 * sends user info as the body.
 */
package api

import com.brilatix.app.data.jwt.entities.SsoAuthenticateV2
import com.brilatix.app.data.sso.entities.SsoAuthenticate
import com.brilatix.app.data.sso.entities.SsoCreateUserInfo
import com.brilatix.app.data.sso.entities.SsoDomainProvider
import com.brilatix.app.data.sso.entities.SsoUserName
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SsoApi {

    /**
     * platform defaults to "mobile", so callers usually pass only the domain.
     */
    @GET("api/sso/domains/{domain}")
    fun loadDomains(@Path("domain") domain: String, @Query("platform") platform: String = "mobile"): Single<SsoDomainProvider>

    /**
     * Without a default, the caller must pass platform. The Response wrapper lets it read the HTTP
     * status instead of getting an exception on a non-2xx reply.
     */
    @GET("api/sso/domains/{domain}")
    suspend fun getDomainProvider(@Path("domain") domain: String, @Query("platform") platform: String): Response<SsoDomainProvider>

    @POST("api/sso/authenticate")
    suspend fun authenticate(@Query("email") email: String, @Query("transaction_uuid") transactionUuid: String): SsoAuthenticate

    @POST("api/sso/authenticate")
    suspend fun authenticateWithUserInfo(
        @Query("email") email: String,
        @Query("transaction_uuid") transactionUuid: String,
        @Body userInfo: SsoCreateUserInfo
    ): SsoAuthenticate

    /**
     * Same queries as the v1 call, but the v2 path parses a different result type.
     */
    @POST("api/v2/sso/authenticate")
    suspend fun authenticateV2(@Query("email") email: String, @Query("transaction_uuid") transactionUuid: String): SsoAuthenticateV2

    @POST("api/v2/sso/authenticate")
    suspend fun authenticateV2WithUserInfo(
        @Query("email") email: String,
        @Query("transaction_uuid") transactionUuid: String,
        @Body userInfo: SsoCreateUserInfo
    ): SsoAuthenticateV2

    /**
     * Wrapped in Response so a failed lookup can be checked by status code.
     */
    @GET("api/sso/user-name")
    suspend fun getUserName(@Query("email") email: String, @Query("transaction_uuid") transactionUuid: String): Response<SsoUserName>
}
