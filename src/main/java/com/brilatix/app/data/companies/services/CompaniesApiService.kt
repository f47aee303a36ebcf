/*
 * Retrofit declaration of the endpoint that lists a building's companies.
 */
package com.brilatix.app.data.companies.services

import com.brilatix.app.data.companies.entities.CompanyData
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CompaniesApiService {

    /**
     * search, offset and limit default to null, and Retrofit leaves null query values out of the
     * URL. CompaniesRepositoryImpl passes only the building uuid.
     */
    @GET("api/buildings/{buildingUuid}/companies")
    fun getCompanies(
        @Path("buildingUuid") buildingUuid: String,
        @Query("search") search: String? = null,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null
    ): Single<CompanyData>
}
