/*
 * Loads, updates and caches the signed-in user. loadUserInfo emits the cached user as loading when
 * present, then fetches the user and replaces the cached row before emitting success. On failure
 * it emits an error carrying the cached user, or null. updateUserInfo sends an update and caches
 * the returned user, and uploadImage returns the server path of an uploaded picture. All calls run
 * on IO and deliver on the main thread.
 */
package com.brilatix.app.data.userinfo.repositories

import com.brilatix.app.data.userinfo.database.dao.UserInfoDao
import com.brilatix.app.data.userinfo.entities.SettingsEntity
import com.brilatix.app.data.userinfo.entities.UserEntity
import com.brilatix.app.data.userinfo.entities.UserInfo
import com.brilatix.app.data.userinfo.entities.UserUpdate
import com.brilatix.app.data.userinfo.services.UserInfoApiService
import com.brilatix.core.data.repository.Resource
import com.brilatix.entities.userinfo.UserInfoEntity
import com.brilatix.services.UserInfoRepository
import com.google.gson.Gson
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import android.util.Base64

/** The signed-in user from the backend, cached in the user info store with their default building. */
class UserInfoRepositoryImpl @Inject constructor(
    private val service: UserInfoApiService,
    private val userInfoDao: UserInfoDao
) : UserInfoRepository {

    private val gson = Gson()

    /**
     * An empty Maybe means no user row is stored, so no loading item is emitted.
     */
    private fun cachedUser(): Maybe<UserInfoEntity> = Maybe.fromCallable {
        userInfoDao.getUser()?.let { gson.fromJson(it.json, UserInfo::class.java).toDomainModel() }
    }

    override fun loadUserInfo(): Observable<Resource<UserInfoEntity>> =
        cachedUser().map { Resource.loading(it) }.toObservable()
            .concatWith(
                service.getUserInfo()
                    .map { userInfo ->
                        userInfoDao.insertUser(UserEntity(UserInfoDao.USER_KEY, gson.toJson(userInfo)))
                        // A null or empty default building uuid leaves any stored setting
                        // unchanged rather than clearing it.
                        userInfo.defaultBuildingUuid?.takeIf { it.isNotEmpty() }?.let {
                            userInfoDao.insertSetting(SettingsEntity(UserInfoDao.DEFAULT_BUILDING_UUID, it))
                        }
                        Resource.success(userInfo.toDomainModel())
                    }
                    .onErrorResumeNext { error ->
                        cachedUser().map { Resource.error(error, it) }.toSingle(Resource.error(error, null))
                    }
                    .toObservable()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Unlike loadUserInfo, failures reach the caller as onError, and the cache changes only on
     * success.
     */
    override fun updateUserInfo(update: UserUpdate): Single<UserInfoEntity> =
        service.updateUserInfo(update)
            .map { userInfo ->
                userInfoDao.insertUser(UserEntity(UserInfoDao.USER_KEY, gson.toJson(userInfo)))
                userInfo.toDomainModel()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * NO_WRAP keeps the Base64 text free of line breaks. A null path in the response becomes an
     * empty string.
     */
    override fun uploadImage(image: ByteArray, mimeType: String): Single<String> =
        service.uploadImage(mapOf("image" to Base64.encodeToString(image, Base64.NO_WRAP), "mime_type" to mimeType))
            .map { it.path.orEmpty() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
