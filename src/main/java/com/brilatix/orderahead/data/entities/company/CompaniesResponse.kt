package com.brilatix.orderahead.data.entities.company

import java.io.Serializable
import domain.BuildingCompanyModel
import domain.CompaniesModel
import domain.CompanyEntity
import domain.CoordinatesModel
import domain.PagingModel
import p20.q_2
import p20.v_2

/**
 * Each property defaults to null, so an instance can be built from any subset of keys. The string
 * in each q_2 annotation is the key the adapter pairs with that property, so the list sits under
 * data although the property is named companies.
 */
@v_2(generateAdapter = true)
data class CompaniesResponse(
    @q_2(name = "data") val companies: List<Company>? = null,
    @q_2(name = "total") val total: Int? = null,
    @q_2(name = "count") val count: Int? = null,
    @q_2(name = "paging") val paging: Paging? = null
) : Serializable {

    /**
     * A null company list stays null rather than becoming empty, and a null coordinates,
     * buildingCompanies or paging gives null in the result, so callers must handle null at each
     * level. total and count pass through untouched, while paging keeps only limit and offset; for
     * example, a paging of limit 20 and offset 40 yields PagingModel(20, 40).
     */
    fun toDomain(): CompaniesModel {
        // Every argument to CompanyEntity and BuildingCompanyModel is positional, so the order
        // must match those constructors' parameter order exactly. Swapping two fields of the same
        // type, such as floor and suite, would still compile and silently mix values.
        return CompaniesModel(
            companies?.map { company ->
                CompanyEntity(
                    company.uuid,
                    company.id,
                    company.name,
                    company.displayName,
                    company.description,
                    company.logoUrl,
                    company.bannerUrl,
                    company.images,
                    company.websiteUrl,
                    company.email,
                    company.phoneNumber,
                    company.address,
                    company.city,
                    company.state,
                    company.zipCode,
                    company.country,
                    company.timezone,
                    company.currency,
                    company.createdAt,
                    company.status,
                    company.category,
                    company.subcategory,
                    company.floor,
                    company.suite,
                    company.buildingUuid,
                    company.buildingName,
                    company.isActive,
                    company.isFeatured,
                    company.isOrderAheadEnabled,
                    company.isDeliveryEnabled,
                    company.hoursText,
                    company.menuUrl,
                    company.openingHours,
                    company.tags,
                    company.externalId,
                    company.integration,
                    company.integrationType,
                    company.settings,
                    company.isPickupEnabled,
                    company.pickupInstructions,
                    company.deliveryInstructions,
                    company.paymentMethods,
                    company.locationDescription,
                    company.contactInfo,
                    company.socialLinks,
                    company.isVisible,
                    company.sortOrder,
                    company.coordinates?.let { CoordinatesModel(it.latitude, it.longitude) },
                    company.imageUrl,
                    company.thumbnailUrl,
                    company.metadata,
                    company.buildingCompanies?.map { buildingCompany ->
                        BuildingCompanyModel(
                            buildingCompany.uuid,
                            buildingCompany.id,
                            buildingCompany.buildingUuid,
                            buildingCompany.companyUuid,
                            buildingCompany.floor,
                            buildingCompany.suite,
                            buildingCompany.name,
                            buildingCompany.description,
                            buildingCompany.logoUrl,
                            buildingCompany.email,
                            buildingCompany.phoneNumber,
                            buildingCompany.websiteUrl,
                            buildingCompany.status,
                            buildingCompany.createdAt,
                            buildingCompany.updatedAt,
                            buildingCompany.isActive,
                            buildingCompany.category,
                            buildingCompany.imageUrl,
                            buildingCompany.sortOrder,
                            buildingCompany.buildingName,
                            buildingCompany.address,
                            buildingCompany.metadata
                        )
                    },
                    company.amenities,
                    company.services,
                    company.promotions,
                    company.attachments,
                    company.isFavorite
                )
            },
            total,
            count,
            paging?.let { PagingModel(it.limit, it.offset) }
        )
    }
}
