package com.brilatix.services

import com.brilatix.core.data.repository.Resource
import com.brilatix.entities.theme.ThemeEntity
import io.reactivex.Observable
import io.reactivex.Single

interface ThemeRepository {

    /** The cached theme of the building first (when there is one), then the backend's. */
    fun loadTheme(buildingUuid: String): Observable<Resource<ThemeEntity>>

    /** The building's theme from the backend, or the cached one with an error when it can't be had. */
    fun getTheme(buildingUuid: String): Single<Resource<ThemeEntity>>
}
