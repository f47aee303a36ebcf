package com.brilatix.app.data.localization.repositories

import android.content.SharedPreferences
import com.brilatix.app.data.localization.services.LocalizationApiService
import com.brilatix.core.entities.localization.Language
import com.brilatix.services.LocalizationRepository
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/** Texts of the selected language (pref "selected_language", else the device's), cached per language. */
@Singleton
class LocalizationRepositoryImpl @Inject constructor(
    private val service: LocalizationApiService,
    private val sharedPreferences: SharedPreferences
) : LocalizationRepository {

    private val cache = ConcurrentHashMap<String, MutableMap<String, String>>()

    private fun language(): String =
        sharedPreferences.getString(SELECTED_LANGUAGE, null)
            ?.let { runCatching { Gson().fromJson(it, Language::class.java)?.languageCode }.getOrNull() }
            ?: Locale.getDefault().language

    private fun texts(language: String) = cache.getOrPut(language) { ConcurrentHashMap() }

    override fun loadLocalization(): Completable {
        val language = language()
        return service.getLocalization(language)
            .doOnSuccess { texts(language).putAll(it) }
            .ignoreElement()
            .subscribeOn(Schedulers.io())
    }

    override fun getValues(keys: List<String>): Single<Map<String, String>> {
        val language = language()
        val cached = texts(language)
        val missing = keys.filterNot { cached.containsKey(it) }
        val fetched = if (missing.isEmpty()) {
            Single.just(emptyMap())
        } else {
            service.getLocalization(language, missing.joinToString(","))
                .doOnSuccess { cached.putAll(it) }
        }
        return fetched
            .map { keys.mapNotNull { key -> cached[key]?.let { key to it } }.toMap() }
            .subscribeOn(Schedulers.io())
    }

    private companion object {
        const val SELECTED_LANGUAGE = "selected_language"
    }
}
