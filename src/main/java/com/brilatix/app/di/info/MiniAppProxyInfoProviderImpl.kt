/*
 * Answers mini-app proxy requests by loading the user and default building uuids with RxJava and
 * passing them to the callback as a map keyed user_uuid and building_uuid. Errors are only logged
 * through Timber, and the callback is then never called.
 */
package com.brilatix.app.di.info

import com.brilatix.core.data.repository.Status
import com.brilatix.miniappsdk.builder.MiniAppProxyInfoProvider
import com.brilatix.services.BuildingsPublicRepository
import com.brilatix.services.UserInfoRepository
import io.reactivex.Single
import timber.log.Timber
import javax.inject.Inject

/** The signed-in user's and the building in use's uuids, for the mini-app proxy. */
class MiniAppProxyInfoProviderImpl @Inject constructor(
    private val userInfoRepository: UserInfoRepository,
    private val buildingsPublicRepository: BuildingsPublicRepository
) : MiniAppProxyInfoProvider {

    override fun getProxyInfo(callback: (Map<String, String>) -> Unit) {
        // zipWith calls the callback once, after both uuids arrive. An error in either one is
        // logged instead.
        userUuid().zipWith(buildingUuid()) { user, building -> mapOf(USER_UUID to user, BUILDING_UUID to building) }
            .subscribe(callback, Timber::e)
    }

    override fun getUser(callback: (Map<String, String>) -> Unit) {
        userUuid().subscribe({ callback(mapOf(USER_UUID to it)) }, Timber::e)
    }

    override fun getBuilding(callback: (Map<String, String>) -> Unit) {
        buildingUuid().subscribe({ callback(mapOf(BUILDING_UUID to it)) }, Timber::e)
    }

    /**
     * Skips LOADING emissions and takes the first finished result. Missing data or a missing uuid
     * gives an empty string, and a stream that ends first gives an error.
     */
    private fun userUuid(): Single<String> =
        userInfoRepository.loadUserInfo()
            .filter { it.status != Status.LOADING }
            .firstOrError()
            .map { it.data?.uuid.orEmpty() }

    private fun buildingUuid(): Single<String> =
        buildingsPublicRepository.getDefaultBuilding().map { it.uuid.orEmpty() }

    private companion object {
        const val USER_UUID = "user_uuid"
        const val BUILDING_UUID = "building_uuid"
    }
}
