package com.brilatix.core.di

/** The uuid of the building the user works in now (selected, else default). */
interface DefaultBuildingUuidProvider {
    fun getDefaultBuildingUuid(): String?
}
