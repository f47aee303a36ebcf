/*
 * Serves a building's theme cache-first. loadTheme emits the cached theme as loading, if one
 * exists, and then the fetch outcome, while getTheme runs only the fetch. A successful fetch
 * stamps the building uuid into the theme and replaces that building's ThemeDao row with Gson
 * JSON. A failed fetch yields an error Resource carrying the cached theme, or null when nothing is
 * stored.
 */
package com.brilatix.app.data.theme.repositories

import com.brilatix.app.data.theme.database.dao.ThemeDao
import com.brilatix.app.data.theme.entities.Theme
import com.brilatix.app.data.theme.services.ThemeApiService
import com.brilatix.app.data.theme.storage.ThemeSettingEntity
import com.brilatix.core.data.repository.Resource
import com.brilatix.entities.theme.ThemeEntity
import com.brilatix.services.ThemeRepository
import com.google.gson.Gson
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/** Building themes from the backend, cached per building in the theme store. */
class ThemeRepositoryImpl @Inject constructor(
    private val service: ThemeApiService,
    private val themeDao: ThemeDao
) : ThemeRepository {

    private val gson = Gson()

    /**
     * fromCallable returning null completes the Maybe empty, so an uncached building gets no
     * loading item.
     */
    private fun cachedTheme(buildingUuid: String): Maybe<ThemeEntity> = Maybe.fromCallable {
        themeDao.getTheme(buildingUuid)?.let { gson.fromJson(it.json, Theme::class.java).toEntity() }
    }

    private fun fetchTheme(buildingUuid: String): Single<Resource<ThemeEntity>> = service.getTheme(buildingUuid)
        .map { theme ->
            val stored = theme.copy(buildingUuid = buildingUuid)
            // The insert runs inside map on the subscribing IO thread and finishes before success
            // is emitted. It replaces any older row for the same uuid.
            themeDao.insertTheme(ThemeSettingEntity(buildingUuid, gson.toJson(stored)))
            Resource.success(stored.toEntity())
        }
        .onErrorResumeNext { error ->
            cachedTheme(buildingUuid)
                .map { Resource.error(error, it) }
                .toSingle(Resource.error(error, null))
        }

    /**
     * concatWith subscribes to the fetch only after the cache read completes, so the loading item
     * always comes before the fetch result.
     */
    override fun loadTheme(buildingUuid: String): Observable<Resource<ThemeEntity>> =
        cachedTheme(buildingUuid).map { Resource.loading(it) }.toObservable()
            .concatWith(fetchTheme(buildingUuid).toObservable())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun getTheme(buildingUuid: String): Single<Resource<ThemeEntity>> =
        fetchTheme(buildingUuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
