/*
 * Reads a bundled JSON asset of licenses and parses it into domain entities with the Moshi
 * instance built by ApiFactory. Nothing is cached, so each subscription reopens and reparses the
 * asset on an IO thread and delivers on the main thread.
 */
package com.brilatix.app.data.opensourcelicenses.repositories

import android.app.Application
import com.brilatix.app.data.opensourcelicenses.entities.OpenSourceLicense
import com.brilatix.entities.opensourcelicense.OpenSourceLicenseEntity
import com.brilatix.services.OpenSourceLicensesRepository
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import network.ApiFactory

/** The open-source projects the app is built with, listed in the asset [LICENSES_ASSET]. */
class OpenSourceLicensesRepositoryImpl @Inject constructor(
    private val application: Application
) : OpenSourceLicensesRepository {

    override fun getOpenSourceLicenses(): Single<List<OpenSourceLicenseEntity>> =
        Single.fromCallable {
            // The parameterized type keeps the element type, which a plain List class would lose,
            // so Moshi can pick the element adapter.
            val adapter: JsonAdapter<List<OpenSourceLicense>> = ApiFactory.createMoshi()
                .adapter(Types.newParameterizedType(List::class.java, OpenSourceLicense::class.java))
            val json = application.assets.open(LICENSES_ASSET).bufferedReader().use { it.readText() }
            // A JSON null gives an empty list. A missing asset or malformed JSON fails the Single
            // with the thrown exception.
            adapter.fromJson(json).orEmpty().map { it.toLicenseModel() }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    private companion object {
        const val LICENSES_ASSET = "open_source_licenses.json"
    }
}
