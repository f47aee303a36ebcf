/*
 * Loads forum preferences from the API and stores the whole list as one JSON row under a fixed
 * key, serving that row when the request fails. An update sends the new flag for the preference's
 * key, swaps the returned preference into the cached list by key, and caches the result. Chains
 * run on IO and deliver on the main thread.
 */
package com.brilatix.app.data.preferences.repositories

import com.brilatix.app.data.preferences.database.dao.PreferencesDao
import com.brilatix.app.data.preferences.database.entities.PreferenceCacheEntity
import com.brilatix.app.data.preferences.entities.Preference
import com.brilatix.app.data.preferences.entities.PreferenceUpdateBody
import com.brilatix.app.data.preferences.services.PreferencesApiService
import com.brilatix.entities.preferences.PreferencesEntity
import com.brilatix.services.PreferencesRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/** The forum notification preferences from the backend, cached in the preferences store. */
class PreferencesRepositoryImpl @Inject constructor(
    private val service: PreferencesApiService,
    private val preferencesDao: PreferencesDao
) : PreferencesRepository {

    private val gson = Gson()

    /**
     * The fresh list is cached before mapping. The original error reaches the subscriber only when
     * no row is cached.
     */
    override fun loadPreferences(): Single<List<PreferencesEntity>> =
        service.getPreferences()
            .doOnSuccess { cache(it) }
            .onErrorResumeNext { error ->
                cached()?.let { Single.just(it) } ?: Single.error(error)
            }
            .map { preferences -> preferences.map { it.toEntity() } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * With no cache, the result holds only the saved preference. A key absent from the cache is
     * not added: cached keys a and b with a saved c come back as a and b unchanged.
     */
    override fun updatePreference(preference: PreferencesEntity, isEnabled: Boolean): Single<List<PreferencesEntity>> =
        service.updatePreference(preference.key, PreferenceUpdateBody(isEnabled))
            .map { saved ->
                val preferences = (cached() ?: listOf(saved)).map { if (it.key == saved.key) saved else it }
                cache(preferences)
                preferences.map { it.toEntity() }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    private fun cache(preferences: List<Preference>) =
        preferencesDao.insert(PreferenceCacheEntity(CACHE_KEY, gson.toJson(preferences)))

    /**
     * Returns null only when no row exists under the key.
     */
    private fun cached(): List<Preference>? =
        preferencesDao.get(CACHE_KEY)?.let { gson.fromJson(it.json, object : TypeToken<List<Preference>>() {}.type) }

    private companion object {
        const val CACHE_KEY = "community_forum"
    }
}
