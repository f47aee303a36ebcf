/*
 * Fetches a building's mobile-access implementation through MACApiService and, only on success,
 * writes its fields into the injected SharedPreferences before passing the response on. A failed
 * call writes nothing and the error flows through unchanged. The request and the write run on an
 * IO thread, and the result arrives on the main thread.
 */
package com.brilatix.app.data.macmanager.repositories

import android.content.SharedPreferences
import androidx.core.content.edit
import com.brilatix.app.data.macmanager.entities.MACImplementationResponse
import com.brilatix.app.data.macmanager.services.MACApiService
import com.brilatix.services.MACRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class MACRepositoryImpl @Inject constructor(
    private val apiService: MACApiService,
    private val sharedPreferences: SharedPreferences
) : MACRepository {

    override fun loadMACImplementation(buildingUuid: String): Single<MACImplementationResponse> =
        apiService.getMACImplementation(buildingUuid)
            .doOnSuccess { implementation ->
                sharedPreferences.edit {
                    // Absent fields are stored as 0 or an empty string, so a reader cannot tell a
                    // missing value from a stored zero or blank. A null uiMetadata blanks all
                    // three of its keys.
                    putInt("macImplementationEnabled", implementation.enabled ?: 0)
                    putString("macIntegrationName", implementation.integrationName.orEmpty())
                    putString("macImplementation", implementation.appName.orEmpty())
                    putString("macMetadataAccessToken", implementation.uiMetadata?.accessToken.orEmpty())
                    putString("macConfigName", implementation.uiMetadata?.configName.orEmpty())
                    putString("macSiteName", implementation.uiMetadata?.siteName.orEmpty())
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
