package remote

import com.brilatix.app.data.companies.entities.CompanyData
import com.brilatix.app.data.companies.entities.SingleCompanyData
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The companies of the current building (HqO-Building-UUID header), for coroutine callers. */
interface CompaniesService {

    /** A page of the companies whose name contains [search], sorted by name; [types] a comma-separated list of types. */
    @GET("api/companies")
    suspend fun getCompanies(
        @Query("search") search: String,
        @Query("lat_lon") latLon: String?,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Query("types") types: String? = null
    ): CompanyData

    @GET("api/companies/{companyUuid}")
    suspend fun getCompany(@Path("companyUuid") companyUuid: String): SingleCompanyData
}
