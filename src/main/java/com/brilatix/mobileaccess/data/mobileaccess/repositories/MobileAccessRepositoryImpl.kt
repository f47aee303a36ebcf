/*
 * Each call requests one backend endpoint and maps the response to domain values. Work runs on the
 * IO scheduler and results are delivered on the Android main thread, so callers can update views
 * directly in their subscribers.
 */
package com.brilatix.mobileaccess.data.mobileaccess.repositories

import com.brilatix.app.data.mobileaccess.services.MobileAccessApiService
import com.brilatix.mobileaccess.data.mobileaccess.entities.CardStatusResponse
import com.brilatix.mobileaccess.entities.mobileaccess.CardStatusDataEntity
import com.brilatix.mobileaccess.entities.mobileaccess.CardStatusEntity
import com.brilatix.mobileaccess.services.MobileAccessRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class MobileAccessRepositoryImpl @Inject constructor(
    private val apiService: MobileAccessApiService
) : MobileAccessRepository {

    /**
     * When the response has no data, the entity's dataEntity is null.
     */
    override fun getCardStatus(buildingUuid: String): Single<CardStatusEntity> =
        apiService.getCardStatus(buildingUuid)
            .map { it.toEntity() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun requestAccess(buildingUuid: String): Single<CardStatusEntity> =
        apiService.requestAccess(buildingUuid)
            .map { it.toEntity() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * A null list becomes empty, and null or blank codes are dropped while order is kept. Example:
     * codes "A1", " ", null give ["A1"].
     */
    override fun getInvitationCodes(buildingUuid: String): Single<List<String>> =
        apiService.getInvitations(buildingUuid)
            .map { response -> response.data.orEmpty().mapNotNull { it.invitationCode?.takeIf(String::isNotBlank) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Missing data yields CardStatusEntity(null); otherwise the state is wrapped as it came.
     */
    private fun CardStatusResponse.toEntity() = CardStatusEntity(data?.let { CardStatusDataEntity(it.state) })
}
