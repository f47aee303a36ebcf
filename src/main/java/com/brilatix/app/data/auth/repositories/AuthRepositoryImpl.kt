/*
 * Implements the auth repository on top of a remote API service, shared preferences, a token
 * provider, SSO token storage and a set of local DAOs. Login runs through the inherited
 * fetchResource pipeline, which this class feeds with a binder that calls the service. On success,
 * login stores the token and user id. Logout, password update and getAuthToken read the auth token
 * saved in shared preferences, so a token must be saved there first. Logout wipes every local
 * table whether or not the server call succeeds, then removes the stored keys.
 */
package com.brilatix.app.data.auth.repositories

import android.accounts.AuthenticatorException
import android.content.Context
import android.content.SharedPreferences
import com.brilatix.R
import com.brilatix.app.data.auth.entities.Auth
import com.brilatix.app.data.auth.entities.AuthRequest
import com.brilatix.app.data.auth.entities.UpdatePassword
import com.brilatix.app.data.auth.entities.ValidateEmail
import com.brilatix.app.data.jwt.entities.JwtV3Token
import com.brilatix.app.data.jwt.entities.RefreshTokenRequest
import com.brilatix.app.data.auth.services.AuthApiService
import com.brilatix.app.data.buildings.database.dao.BuildingDao
import com.brilatix.app.data.notifications.database.dao.NotificationDao
import com.brilatix.app.data.payments.database.dao.PaymentDao
import com.brilatix.app.data.preferences.database.dao.PreferencesDao
import com.brilatix.app.data.rkstorage.database.dao.RKStorageDao
import com.brilatix.app.data.theme.database.dao.ThemeDao
import com.brilatix.app.data.userinfo.database.dao.UserInfoDao
import com.brilatix.app.data.wallet.database.dao.WalletDao
import com.brilatix.core.data.repository.NetworkBoundResource
import com.brilatix.core.data.repository.RemoteResourceBinder
import com.brilatix.core.data.repository.Resource
import com.brilatix.core.data.repository.Status
import com.brilatix.core.utils.extensions.getStringOrDefault
import com.brilatix.entities.auth.AuthEntity
import com.brilatix.entities.auth.SignupBuildingEntity
import com.brilatix.entities.signup.SignUpAuthEntity
import com.brilatix.entities.signup.SignUpEntity
import com.brilatix.entities.signup.SignUpResponseEntity
import com.brilatix.services.AuthRepository
import com.brilatix.utils.tokenprovider.TokenProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import java.util.UUID
import javax.inject.Inject
import token.SsoTokenStorage

/**
 * Extends NetworkBoundResource typed on AuthRequest and Auth so that auth() can reuse
 * fetchResource; the DAOs are held only so that clearDatabases can empty them.
 */
class AuthRepositoryImpl @Inject constructor(
        private val context: Context,
        private val service: AuthApiService,
        private val sharedPreferences: SharedPreferences,
        private val tokenProvider: TokenProvider,
        private val buildingsDao: BuildingDao,
        private val notificationDao: NotificationDao,
        private val paymentDao: PaymentDao,
        private val preferencesDao: PreferencesDao,
        private val themeDao: ThemeDao,
        private val userInfoDao: UserInfoDao,
        private val walletDao: WalletDao,
        private val rkStorageDao: RKStorageDao,
        private val ssoTokenStorage: SsoTokenStorage
) :  NetworkBoundResource<AuthRequest, Auth>(), AuthRepository {

    /**
     * Gives fetchResource its data source: each AuthRequest becomes one service.auth call,
     * converted to an Observable so it fits the pipeline.
     */
    override fun getRemoteResourceBinder(): RemoteResourceBinder<AuthRequest, Auth> {
        return object : RemoteResourceBinder<AuthRequest, Auth>() {
            override fun getResourceObservable(query: AuthRequest): Observable<Auth> {
                return service.auth(query)
                    .toObservable()
            }
        }
    }

    override fun validateEmail(email: String): Single<Response<SignUpResponseEntity>> {
        return service.validateEmail(ValidateEmail(email))
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .map { response ->
                    when {
                        // A 404 becomes a success whose entity has no email, so callers can tell
                        // it apart from a 2xx, where the entity echoes the email back; this
                        // success gets a synthetic raw response, not the server's.
                        response.code() == 404 -> Response.success(SignUpResponseEntity(null, null))
                        // Passing response.raw() keeps the server's real status and headers on the
                        // rebuilt success.
                        response.isSuccessful -> Response.success(SignUpResponseEntity(null, email), response.raw())
                        // Other codes keep their status and error body, which callers route on.
                        else -> Response.error(response.errorBody() ?: "".toResponseBody(), response.raw())
                    }
                }
    }

    /**
     * Converts the domain entity to the API's data shape going out and the reply back to a domain
     * entity coming in; errors pass through untouched.
     */
    override fun register(signUpEntity: SignUpEntity): Single<SignUpAuthEntity> {
        return service.register(signUpEntity.toDataEntity())
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .map { response ->
                    response.toDomainEntity()
                }
    }

    override fun auth(email: String, password: String): Observable<Resource<AuthEntity>> {
        return fetchResource(AuthRequest(email, password))
                .map { resource ->
                    when (resource.status) {
                        // LOADING and ERROR keep their status and only convert any cached data to
                        // the domain type, with no side effects.
                        Status.LOADING -> Resource.loading(resource.data?.toDomain())
                        Status.ERROR -> Resource.error(resource.error, resource.data?.toDomain())
                        Status.SUCCESS -> {
                            // The token is handed to the token provider before Resource.success is
                            // emitted, so subscribers reacting to success can already use it.
                            resource.data?.token?.let { tokenProvider.setToken(it) }
                            resource.data?.user?.id?.let {
                                sharedPreferences
                                        .edit()
                                        .apply {
                                            // Both keys go into one editor and are written with
                                            // apply(), which stores them asynchronously; a fresh
                                            // anonymous id is made on every login that returns a
                                            // user id.
                                            putLong(context.getString(R.string.user_id), it)
                                            putString(context.getString(R.string.anonymous_id), UUID.randomUUID().toString())
                                            apply()
                                        }
                            }
                            Resource.success(resource.data?.toDomain())
                        }
                    }
                }
    }

    override fun logout(): Completable {
        val token = sharedPreferences.getStringOrDefault(context.getString(R.string.auth_token))
        // The header carries the stored token with no "bearer" prefix. If the server call fails,
        // the databases are still cleared and the original error is then re-emitted; on success
        // they are cleared afterwards.
        return service.logout(mapOf("Authorization" to token))
                .onErrorResumeNext { error -> clearDatabases().andThen(Completable.error(error)) }
                .andThen(clearDatabases())
                .doFinally {
                    // doFinally runs on completion, error or disposal, so these keys are removed
                    // even when logout fails.
                    sharedPreferences
                            .edit()
                            .apply {
                                remove(context.getString(R.string.auth_token))
                                remove(context.getString(R.string.anonymous_id))
                                remove("verifiedCode")
                                apply()
                            }
                }
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
    }

    /**
     * Uses the same raw stored token header as logout; failures reach the caller unchanged and no
     * local state is changed here.
     */
    override fun updatePassword(password: String, newPassword: String): Completable =
        service.updatePassword(
            mapOf("Authorization" to sharedPreferences.getStringOrDefault(context.getString(R.string.auth_token))),
            UpdatePassword(password, newPassword)
        )
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)

    override fun getAuthToken(): Single<String> {
        // The token is read when getAuthToken is called, not on subscription, so a Single kept for
        // later returns the value from creation time.
        val token = sharedPreferences.getStringOrDefault(context.getString(R.string.auth_token))
        return token
                .run {
                    // An empty stored token gives an AuthenticatorException instead of an empty
                    // string, which lets callers treat it as logged out.
                    if (isEmpty()) {
                        Single.error<String>(AuthenticatorException("No auth token exists"))
                    } else {
                        Single.fromCallable { token }
                    }
                }
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
    }

    /**
     * Only maps the server's list to signup building entities, so an empty list stays empty.
     */
    override fun getBuildingsByEmail(email: String): Single<List<SignupBuildingEntity>> {
        return service.getBuildingsByEmail(email)
                .map { signUpBuildings ->
                    signUpBuildings.toSignUpBuildingEntities()
                }
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
    }

    /**
     * Same mapping as getBuildingsByEmail, but the lookup is by app brand, not by email.
     */
    override fun getGuestBuilding(appBrand: String): Single<List<SignupBuildingEntity>> {
        return service.getGuestBuildings(appBrand)
                .map { guestBuildings ->
                    guestBuildings.toSignUpBuildingEntities()
                }
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
    }

    override suspend fun refreshToken(jwt: String, refreshToken: String): JwtV3Token {
        // The time is taken before the request, so expiry times are counted from the start of the
        // call and err on the early side.
        val now = System.currentTimeMillis()
        return service.refreshToken("bearer $jwt", RefreshTokenRequest(refreshToken)).also { result ->
            result.token?.let { ssoTokenStorage.setAccessToken(it) }
            // expiresIn is in seconds; for example, 3600 gives now + 3,600,000 ms.
            result.expiresIn?.let { ssoTokenStorage.setAccessTokenExpiresAt(now + it * 1000L) }
            // Each field is stored only when it is non-null, so a reply that lacks the refresh
            // token leaves the previously stored values in place.
            result.jwtV3RefreshToken?.let { refresh ->
                refresh.token?.let { ssoTokenStorage.setRefreshToken(it) }
                refresh.expiresIn?.let { ssoTokenStorage.setRefreshTokenExpiresAt(now + it * 1000L) }
            }
        }
    }

    override fun clearDatabases(): Completable {
        // All eight clears are merged into one Completable that runs on the io scheduler and
        // reports on the main thread; an error from any clear fails the whole Completable.
        return Completable.mergeArray(
                Completable.fromCallable { buildingsDao.clearPublicBuildings() },
                Completable.fromCallable { notificationDao.clearNotificationsDatabase() },
                Completable.fromCallable { paymentDao.clearPaymentsDatabase() },
                Completable.fromCallable { preferencesDao.clearPreferenceDatabase() },
                Completable.fromCallable { themeDao.clearThemeDatabase() },
                Completable.fromCallable { userInfoDao.clearUserInfoDatabase() },
                Completable.fromCallable { walletDao.clearWalletDatabase() },
                Completable.fromCallable { rkStorageDao.clearRKStorageDatabase() }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
