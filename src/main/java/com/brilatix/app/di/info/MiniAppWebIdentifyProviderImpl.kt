/*
 * Feeds the mini-app SDK user, building, session and init data as strings built from repository
 * results, and also serves as its proxy configuration. init stores the app UUID in shared
 * preferences, and getJWTToken later reads it back, so a token request made before init uses an
 * empty UUID. getUser, getCurrentBuilding and getBuildings each reduce a repository Observable to
 * exactly one item with singleOrError, so they fail when zero or several items are left after
 * skipping.
 */
package com.brilatix.app.di.info

import android.content.Context
import android.content.SharedPreferences
import com.brilatix.core.entities.building.BuildingEntity
import com.brilatix.entities.userinfo.UserInfoEntity
import com.brilatix.entities.webidentity.InitDataResponseBuildingEntity
import com.brilatix.entities.webidentity.InitDataResponseCompanyEntity
import com.brilatix.entities.webidentity.InitDataResponseEntity
import com.brilatix.entities.webidentity.InitDataResponseThemeEntity
import com.brilatix.entities.webidentity.InitDataResponseUserEntity
import com.brilatix.miniappsdk.builder.MiniAppWebIdentifyProvider
import com.brilatix.miniappsdk.di.ProxyApiServiceInfoProvider
import com.brilatix.services.BuildingsPublicRepository
import com.brilatix.services.CompaniesRepository
import com.brilatix.services.ThemeRepository
import com.brilatix.services.UserInfoRepository
import com.brilatix.services.WebIdentityRepository
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import okhttp3.Interceptor

class MiniAppWebIdentifyProviderImpl @Inject constructor(
    private val context: Context,
    private val userInfoRepository: UserInfoRepository,
    private val buildingsPublicRepository: BuildingsPublicRepository,
    internal val themeRepository: ThemeRepository,
    private val sharedPreferences: SharedPreferences,
    internal val webIdentityRepository: WebIdentityRepository,
    internal val companiesRepository: CompaniesRepository
) : MiniAppWebIdentifyProvider, ProxyApiServiceInfoProvider {

    /**
     * The proxy base URL comes from a string resource and is read on each access.
     */
    override val baseUrl: String
        get() = context.getString(com.brilatix.R.string.default_proxy_server_base_url)

    /**
     * The proxy has no extra interceptors, no extra Moshi adapters and debug turned off.
     */
    override val interceptors: List<Interceptor>
        get() = emptyList()

    override val moshiAdapters: List<Any>
        get() = emptyList()

    override val isDebug: Boolean
        get() = false

    /**
     * These schedulers apply only to getUser, getCurrentBuilding and getBuildings; init and
     * getJWTToken leave threading to the caller and the repositories.
     */
    private val subscribeOnScheduler: Scheduler = Schedulers.io()
    private val observeOnScheduler: Scheduler = AndroidSchedulers.mainThread()

    override fun init(appUuid: String): Single<String> {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a later getJWTToken call in the same process sees the UUID.
        sharedPreferences.edit().putString("web_identity_app_uuid", appUuid).apply()
        // Single.fromObservable needs the filtered user-info stream to complete with exactly one
        // item; it signals an error for an empty stream or for more than one item. That single
        // user result is then paired with the default building, and the resulting init data is
        // passed on together with appUuid.
        return Single.fromObservable(
            userInfoRepository.loadUserInfo()
                .skipWhile(MiniAppWebIdentifyProviderImplInitClosure)
        )
            .zipWith(
                buildingsPublicRepository.getDefaultBuilding(),
                { userInfo, defaultBuilding ->
                    createInitDataResponse(userInfo.data, defaultBuilding)
                }
            )
            .flatMap(MiniAppWebIdentifyProviderImplInitClosure3(this, appUuid))
    }

    override fun getJWTToken(): Single<String> {
        // If init has never stored a UUID, the null from preferences becomes an empty string here.
        val uuid = sharedPreferences.getString("web_identity_app_uuid", null).orEmpty()
        return buildingsPublicRepository.getDefaultBuilding()
            .flatMap { building ->
                building.uuid?.let {
                    // The session is requested for the stored app UUID combined with the default
                    // building's UUID.
                    webIdentityRepository.getSession(uuid, it)
                }
            }.flatMap(JwtTokenFromSessionFunction)

    }

    override fun getUser(): Single<String> {
        return userInfoRepository.loadUserInfo()
            .skipWhile(MiniAppWebIdentifyProviderImplGetUserClosure)
            .flatMapSingle(MiniAppWebIdentifyProviderImplGetUserClosure2)
            .singleOrError()
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
    }

    override fun getCurrentBuilding(): Single<String> {
        return buildingsPublicRepository.getDefaultBuilding()
            .flatMapObservable { buildingEntity ->
                themeRepository.loadTheme(buildingEntity.uuid.orEmpty()).skipWhile(MiniAppWebIdentifyProviderImplGetCurrentBuildingClosure1x1).zipWith(
                    Observable.just(buildingEntity),
                    MiniAppWebIdentifyProviderImplGetCurrentBuildingClosure1x2)
            }
            .flatMapSingle(MiniAppWebIdentifyProviderImplGetCurrentBuildingClosure2)
            .singleOrError()
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
    }


    override fun getBuildings(): Single<String> {
        return buildingsPublicRepository.loadBuildings()
            .skipWhile(MiniAppWebIdentifyProviderImplGetBuildingsClosure)
            .flatMapSingle(MiniAppWebIdentifyProviderImplGetBuildingsClosure2)
            .singleOrError()
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
    }

    /**
     * Fills only the fields the repositories supply. The user fields are null when userInfo is
     * null, and the company carries only its UUID. The building's address goes into address1,
     * while city, area, country code and both theme values stay null.
     */
    private fun createInitDataResponse(userInfo: UserInfoEntity?, defaultBuilding: BuildingEntity) =
        InitDataResponseEntity(
            user = InitDataResponseUserEntity(
                firstName = userInfo?.firstName,
                lastName = userInfo?.lastName,
                email = userInfo?.email,
                uuid = userInfo?.uuid,
                company = InitDataResponseCompanyEntity(userInfo?.companyUuid, null)
            ),
            building = InitDataResponseBuildingEntity(
                name = defaultBuilding.name,
                uuid = defaultBuilding.uuid,
                address1 = defaultBuilding.address,
                city = null,
                administrativeArea1 = null,
                countryCode = null,
                theme = InitDataResponseThemeEntity(null, null)
            )
        )

    companion object {
        private const val PARAM_TOKEN = "token"
        private const val PARAM_DATA = "data"
        private const val PARAM_USER = "user"
        private const val PARAM_NAME = "name"
        private const val PARAM_FIRST_NAME = "first_name"
        private const val PARAM_LAST_INITIAL = "last_initial"
        private const val PARAM_UUID = "uuid"
        private const val PARAM_BUILDING = "building"
        private const val PARAM_THEME = "theme"
        private const val PARAM_BUILDINGS = "buildings"
    }
}
