/*
 * Turns company data into CompanyEntity values for CompaniesRepository, drawing on three sources:
 * the building companies endpoint, the paged and single-company loaders inherited from
 * BaseCompaniesRepositoryImpl, and the stored user row. getAllCompanies fetches a building's list
 * and keeps only the company whose uuid matches the one parsed from the user's stored JSON.
 * loadCompanies and loadCompany wrap the inherited suspend and Flow calls in RxJava Singles
 * through rxSingle. Two private toEntity extensions copy one field list into CompanyEntity, one
 * from the network Company and one from the stored CompanyModel.
 */
package com.brilatix.app.data.companies.repositories

import android.content.Context
import com.brilatix.app.data.companies.entities.Company
import com.brilatix.app.data.companies.services.CompaniesApiService
import com.brilatix.app.data.userinfo.database.dao.UserInfoDao
import com.brilatix.app.data.userinfo.entities.UserInfo
import com.brilatix.entities.company.CompanyEntity
import com.brilatix.services.CompaniesRepository
import com.google.gson.Gson
import dao.CompanyDao
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.rxSingle
import model.CompanyModel
import remote.CompaniesService
import resource.ResourceStatus

class CompaniesRepositoryImpl @Inject constructor(
    context: Context,
    private val service: CompaniesApiService,
    companiesService: CompaniesService,
    companyDao: CompanyDao,
    private val userInfoDao: UserInfoDao
) : BaseCompaniesRepositoryImpl(context, companiesService, companyDao), CompaniesRepository {

    /**
     * Emits one entity, not a list: the user's own company, or an empty CompanyEntity() when no
     * user is stored, the JSON has no companyUuid, or nothing matches. The DAO read happens inside
     * map, so it runs on the io thread, and the result is delivered on the main thread.
     */
    override fun getAllCompanies(buildingUuid: String): Single<CompanyEntity> =
        service.getCompanies(buildingUuid)
            .map { response ->
                val userCompanyUuid = userInfoDao.getUser()
                    ?.let { Gson().fromJson(it.json, UserInfo::class.java).companyUuid }
                // The null check keeps a company with no uuid from matching a user whose
                // companyUuid is also null, since null == null would otherwise pick it.
                response.data?.companies.orEmpty()
                    .firstOrNull { it.uuid != null && it.uuid == userCompanyUuid }
                    ?.toEntity()
                    ?: CompanyEntity()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Bridges the inherited four-argument overload into a Single and takes the first emission
     * whose status is not LOADING, so the Single settles on either the success or the error
     * result.
     */
    override fun loadCompanies(page: Int, filteredTypes: String?): Single<List<CompanyEntity>> =
        rxSingle {
            val resource = try {
                loadCompanies(null, page, "", filteredTypes).first { it.status != ResourceStatus.LOADING }
            } catch (e: CompaniesAllEntitiesException) {
                // A CompaniesAllEntitiesException ends the Single with an empty list instead of an
                // error.
                return@rxSingle emptyList<CompanyEntity>()
            }
            // An error carried inside the resource is rethrown, which fails the Single.
            resource.error?.let { throw it }
            // Null data maps to an empty list.
            resource.data.orEmpty().map { it.toEntity() }
        }

    /**
     * No dispatcher is given to rxSingle, so the suspend call runs on Dispatchers.Default and the
     * result is not moved to the main thread, unlike getAllCompanies. A failure in refreshCompany
     * becomes the Single's error.
     */
    override fun loadCompany(companyUuid: String): Single<CompanyEntity> =
        rxSingle { refreshCompany(companyUuid).toEntity() }

    /**
     * The arguments are positional and must follow CompanyEntity's constructor order. Swapping two
     * fields of the same type would still compile but put values in the wrong fields.
     */
    private fun CompanyModel.toEntity() = CompanyEntity(
        uuid, name, address1, city, state, zipcode, latitude, longitude, tagline, url, menuLink,
        heroImageUrl, logoUrl, description, directions, startingTime, endingTime, twitterHandle,
        facebookHandle, phoneNumber, isVendor, isOrderingEnabled, type
    )

    private fun Company.toEntity() = CompanyEntity(
        uuid, name, address1, city, state, zipcode, latitude, longitude, tagline, url, menuLink,
        heroImageUrl, logoUrl, description, directions, startingTime, endingTime, twitterHandle,
        facebookHandle, phoneNumber, isVendor, isOrderingEnabled, type
    )
}
