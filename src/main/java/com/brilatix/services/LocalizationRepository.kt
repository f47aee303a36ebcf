package com.brilatix.services

import io.reactivex.Completable
import io.reactivex.Single

interface LocalizationRepository {

    /** Fetches the texts of the selected language and caches them. */
    fun loadLocalization(): Completable

    /** The texts of [keys] in the selected language: cached ones, else fetched. */
    fun getValues(keys: List<String>): Single<Map<String, String>>
}
