/*
 * Serves the photo straight from the API service, with no caching.
 */
package com.renviren.repositories

import com.renviren.entities.Photo
import com.renviren.services.GenericaApiService
import com.renviren.services.GenericaRepository
import io.reactivex.Single
import javax.inject.Inject

class GenericaRepositoryImpl @Inject constructor(
    private val apiService: GenericaApiService
) : GenericaRepository {

    /**
     * Errors from the service reach the subscriber unchanged.
     */
    override fun getPhoto(): Single<Photo> = apiService.getPhoto()
}
