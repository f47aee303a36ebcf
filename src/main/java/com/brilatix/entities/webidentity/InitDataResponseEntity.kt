/*
 * Nests user, company, building and theme for a web mini app's start; each nested object is
 * required, while its leaf fields may be null.
 */
package com.brilatix.entities.webidentity

/** What a web mini app learns when it starts: the user and the building in use. */
data class InitDataResponseEntity(
    val user: InitDataResponseUserEntity,
    val building: InitDataResponseBuildingEntity
)

data class InitDataResponseUserEntity(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val uuid: String?,
    val company: InitDataResponseCompanyEntity
)

data class InitDataResponseCompanyEntity(
    val uuid: String?,
    val name: String?
)

/**
 * Carries the address parts and country code alongside the theme colours.
 */
data class InitDataResponseBuildingEntity(
    val name: String?,
    val uuid: String?,
    val address1: String?,
    val city: String?,
    val administrativeArea1: String?,
    val countryCode: String?,
    val theme: InitDataResponseThemeEntity
)

data class InitDataResponseThemeEntity(
    val primaryColor: String?,
    val primaryFontColor: String?
)
