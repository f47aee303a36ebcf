/*
 * Supplies amenity categories page by page, reading them from AmenityDao and fetching them from
 * AmenitiesService through the ResourceRepository base. The flow source and loadPage share the
 * enabled flag. Each local read sets it to whether a full page of PAGE_SIZE rows came back. Once
 * it is false, later pages return an empty list until a call for page 0 resets it. loadAmenities
 * wraps loadPage for RxJava callers and converts the categories to entity types.
 */
package com.brilatix.app.data.amenities.repositories

import api.AmenitiesService
import com.brilatix.app.data.amenities.entities.Amenity
import com.brilatix.app.data.amenities.entities.AmenityCategory
import com.brilatix.entities.amenities.AmenityCategoryEntity
import com.brilatix.entities.amenities.AmenityEntity
import com.brilatix.services.AmenitiesRepository
import db.AmenityDao
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.rxSingle
import query.AmenitiesQuery
import resource.FlowSource
import resource.ResourceFetcher
import resource.ResourceRepository

class AmenitiesRepositoryImpl @Inject constructor(
    private val service: AmenitiesService,
    private val amenityDb: AmenityDao,
) : ResourceRepository<AmenitiesQuery, List<AmenityCategory>>(),
    AmenitiesRepository {

    private var enabled = true

    override fun createFlowSource(): FlowSource<AmenitiesQuery, List<AmenityCategory>> {
        return object : FlowSource<AmenitiesQuery, List<AmenityCategory>> {
            override suspend fun observe(query: AmenitiesQuery): Flow<List<AmenityCategory>> {
                // With PAGE_SIZE 20, a 12-row result turns enabled off and a 20-row result keeps
                // it on.
                return flow { emit(amenityDb.getAmenities(query)) }.onEach { amenities ->
                    enabled = amenities.size == PAGE_SIZE
                }
            }
        }
    }

    override fun createFetcher(): ResourceFetcher<AmenitiesQuery, List<AmenityCategory>> {
        return object : ResourceFetcher<AmenitiesQuery, List<AmenityCategory>> {
            override suspend fun fetch(query: AmenitiesQuery): Flow<List<AmenityCategory>> {
                // Ignores the query: the service call is given no offset or search text.
                return flow { emit(service.getAmenities()) }
            }

            override fun save(query: AmenitiesQuery, resource: List<AmenityCategory>): Flow<List<AmenityCategory>> {
                return flow {
                    // Inserts before emitting, so collectors receive the list only after it is
                    // stored.
                    amenityDb.insert(resource)
                    emit(resource)
                }
            }

            /**
             * Always null, so no in-memory value is offered for any query.
             */
            override fun cached(query: AmenitiesQuery): List<AmenityCategory>? {
                return null
            }

            override fun onFetched(query: AmenitiesQuery, resource: List<AmenityCategory>?) {
            }
        }
    }

    override suspend fun loadPage(page: Int, query: String?): Flow<List<AmenityCategory>> {
        if (page == 0) {
            enabled = true
        }
        if (!enabled) {
            return flow { emit(emptyList()) }
        }
        // The offset is page times PAGE_SIZE, e.g. page 2 starts at row 40; a resource with null
        // data becomes an empty list.
        val result = loadResource(AmenitiesQuery(query, page * PAGE_SIZE))
        return result.map { resource -> resource.data.orEmpty() }
    }

    override fun searchAmenities(query: String?): Flow<List<AmenityCategory>> {
        return flow {
            // Always starts at offset 0, and it neither resets nor checks enabled.
            emitAll(loadResource(AmenitiesQuery(query, 0)))
        }.map { resource -> resource.data.orEmpty() }
    }

    /**
     * Waits for the last emission of the page flow; last() throws if the flow emits nothing.
     */
    override fun loadAmenities(page: Int): Single<List<AmenityCategoryEntity>> =
        rxSingle { loadPage(page, null).last().map { it.toEntity() } }

    private fun AmenityCategory.toEntity() = AmenityCategoryEntity(uuid, name, amenities?.map { it.toEntity() })

    private fun Amenity.toEntity() = AmenityEntity(
        uuid = uuid, name = name, description = description, imageUrl = imageUrl,
        ctaLabel = ctaLabel, ctaUrl = ctaUrl, attachableType = attachableType
    )

    class AmenitiesAllEntitiesException : RuntimeException()

    private companion object {
        const val PAGE_SIZE = 20
    }
}
