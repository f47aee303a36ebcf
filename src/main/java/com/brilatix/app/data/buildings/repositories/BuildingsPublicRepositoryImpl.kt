/*
 * The user's buildings are fetched from the API and stored whole as JSON rows, with their list
 * index as position. They are read back by parsing that JSON into Building entities.
 * getDefaultBuilding uses the cache and fetches only when it is empty. loadBuildings emits the
 * cache as loading, then the network result, or the cache again on error. The selected uuid takes
 * precedence over the default uuid. Rx results are delivered on the main thread, and
 * getBlockingDefaultBuildingUuid blocks its caller.
 */
package com.brilatix.app.data.buildings.repositories

import com.brilatix.app.data.buildings.database.dao.BuildingDao
import com.brilatix.app.data.buildings.database.entities.BuildingDb
import com.brilatix.app.data.buildings.entities.Building
import com.brilatix.app.data.buildings.services.BuildingsPublicApiService
import com.brilatix.app.data.userinfo.database.dao.UserInfoDao
import com.brilatix.app.data.userinfo.entities.SettingsEntity
import com.brilatix.core.data.repository.Resource
import com.brilatix.core.entities.building.BuildingEntity
import com.brilatix.services.BuildingsPublicRepository
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.NoSuchElementException
import javax.inject.Inject

/**
 * The user's buildings from the backend, cached in the buildings store; the selected and default
 * building uuids live in the user info store.
 */
class BuildingsPublicRepositoryImpl @Inject constructor(
    private val service: BuildingsPublicApiService,
    private val userInfoDao: UserInfoDao,
    private val buildingDao: BuildingDao
) : BuildingsPublicRepository {

    private val gson = Gson()

    /**
     * The stored JSON is parsed back to the API Building, then mapped to the domain entity.
     */
    private fun BuildingDb.toEntity(): BuildingEntity = gson.fromJson(json, Building::class.java).entity

    private fun cachedBuildings(): List<BuildingEntity> = buildingDao.getBuildings().map { it.toEntity() }

    private fun fetchBuildings(): Single<List<BuildingEntity>> = service.getBuildings()
        .map { response ->
            val buildings = response.data.buildings
            // The whole table is replaced. Buildings without a uuid are not stored but are still
            // returned. Positions come from the full list, so uuids at indexes 0 and 2 with a null
            // at 1 are stored at positions 0 and 2.
            buildingDao.replaceBuildings(
                buildings.mapIndexedNotNull { index, building ->
                    building.uuid?.let { BuildingDb(it, index, gson.toJson(building)) }
                }
            )
            buildings.map { it.entity }
        }

    /**
     * A selected building overrides the default one.
     */
    private fun defaultBuildingUuid(): String? =
        userInfoDao.getSelectedBuildingUuid() ?: userInfoDao.getDefaultBuildingUuid()

    override fun getDefaultBuilding(): Single<BuildingEntity> =
        Single.fromCallable { cachedBuildings() }
            .flatMap { cached -> if (cached.isEmpty()) fetchBuildings() else Single.just(cached) }
            .map { buildings ->
                val uuid = defaultBuildingUuid()
                // Picks the uuid match, else the first building. With no buildings the Single
                // fails with NoSuchElementException. For example, a null uuid gives the first
                // building.
                buildings.firstOrNull { it.uuid == uuid } ?: buildings.firstOrNull()
                ?: throw NoSuchElementException("No building available")
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun loadBuildings(): Observable<Resource<List<BuildingEntity>>> =
        Observable.fromCallable { Resource.loading(cachedBuildings()) }
            .concatWith(
                fetchBuildings()
                    .map { Resource.success(it) }
                    .onErrorReturn { Resource.error(it, cachedBuildings()) }
                    .toObservable()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun updateDefaultBuildingUuid(buildingUuid: String, isDefault: Boolean): Completable =
        Completable.fromAction {
            // The selected uuid is always written; the default uuid only when isDefault is true.
            userInfoDao.insertSetting(SettingsEntity(UserInfoDao.SELECTED_BUILDING_UUID, buildingUuid))
            if (isDefault) {
                userInfoDao.insertSetting(SettingsEntity(UserInfoDao.DEFAULT_BUILDING_UUID, buildingUuid))
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun resetSelectedBuildingUuid(): Completable =
        Completable.fromAction { userInfoDao.deleteSetting(UserInfoDao.SELECTED_BUILDING_UUID) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun getBlockingDefaultBuildingUuid(): String? =
        Single.fromCallable { defaultBuildingUuid() ?: buildingDao.getBuildings().firstOrNull()?.buildingUid ?: "" }
            .subscribeOn(Schedulers.io())
            .blockingGet()
            .takeIf { it.isNotEmpty() }
}
