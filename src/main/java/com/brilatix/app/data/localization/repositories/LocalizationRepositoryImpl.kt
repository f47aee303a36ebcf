/*
 * Keeps the texts of each language in memory and fills a language's map from the API on its first
 * use. The language is the one stored as JSON under "selected_language", falling back to the
 * device locale. getValues answers from memory once a language has loaded, and otherwise loads the
 * language first and then answers.
 */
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

/**
 * Texts of the selected language (pref "selected_language", else the device's), cached per language: the first
 * request of a language loads all its texts, so later screens get theirs at once, before their data.
 */
@Singleton
class LocalizationRepositoryImpl @Inject constructor(
    private val service: LocalizationApiService,
    private val sharedPreferences: SharedPreferences
) : LocalizationRepository {

    /**
     * Maps a language code to that language's key-to-text map. The inner maps are concurrent as
     * well, because putAll runs on an io thread while reads can happen on others.
     */
    private val cache = ConcurrentHashMap<String, MutableMap<String, String>>()
    /**
     * Languages whose load has succeeded. This is kept apart from cache because texts() creates an
     * empty map before any load, so an existing map entry does not mean the language has loaded.
     */
    private val loaded = ConcurrentHashMap.newKeySet<String>()

    /**
     * Unparsable stored JSON, or a stored Language with no languageCode, falls back to
     * Locale.getDefault().language.
     */
    private fun language(): String =
        sharedPreferences.getString(SELECTED_LANGUAGE, null)
            ?.let { runCatching { Gson().fromJson(it, Language::class.java)?.languageCode }.getOrNull() }
            ?: Locale.getDefault().language

    private fun texts(language: String) = cache.getOrPut(language) { ConcurrentHashMap() }

    /**
     * Each call requests the language again. New texts overwrite matching keys, and keys missing
     * from the reply keep their old values. A failed request leaves the language unmarked, so the
     * next getValues tries again. The Completable finishes on the io scheduler.
     */
    override fun loadLocalization(): Completable {
        // The language is read once, so texts are stored under the language that was requested
        // even if the preference changes mid-request.
        val language = language()
        return service.getLocalization(language)
            .doOnSuccess { texts(language).putAll(it); loaded.add(language) }
            .ignoreElement()
            .subscribeOn(Schedulers.io())
    }

    override fun getValues(keys: List<String>): Single<Map<String, String>> {
        val language = language()
        val cached = texts(language)
        // Keys with no text are left out rather than mapped to a placeholder. For example, asking
        // for [a, b] when only a is cached returns {a=text}.
        fun values() = keys.mapNotNull { key -> cached[key]?.let { key to it } }.toMap()
        // The loaded set only changes after a success, so two first requests made at the same time
        // can each start a load.
        return if (language in loaded) {
            // The lookup runs at subscription time, not when getValues is called.
            Single.fromCallable { values() }
        } else {
            // The values are read after the load completes, and a failed load fails the Single.
            loadLocalization().toSingle { values() }
        }
    }

    private companion object {
        const val SELECTED_LANGUAGE = "selected_language"
    }
}
