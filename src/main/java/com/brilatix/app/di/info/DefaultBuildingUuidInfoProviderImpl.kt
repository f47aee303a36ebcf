/*
 * Answers default building uuid requests by returning
 * BuildingsPublicRepository.getBlockingDefaultBuildingUuid() directly, null included, on the
 * caller's thread.
 */
package com.brilatix.app.di.info

import com.brilatix.core.di.DefaultBuildingUuidProvider
import com.brilatix.services.BuildingsPublicRepository
import javax.inject.Inject

class DefaultBuildingUuidInfoProviderImpl @Inject constructor(
    private val buildingsPublicRepository: BuildingsPublicRepository
) : DefaultBuildingUuidProvider {

    override fun getDefaultBuildingUuid(): String? = buildingsPublicRepository.getBlockingDefaultBuildingUuid()
}
