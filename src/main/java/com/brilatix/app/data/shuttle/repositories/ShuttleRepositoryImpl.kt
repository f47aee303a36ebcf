/*
 * Turns shuttle API responses into domain entities by calling the matching ShuttleApiService
 * endpoint and converting the payload inside map. No schedulers are set here, so the caller picks
 * the threads. A missing route list becomes an empty list, but a missing single route, path or
 * stop fails the Single.
 */
package com.brilatix.app.data.shuttle.repositories

import com.brilatix.app.data.shuttle.services.ShuttleApiService
import com.brilatix.entities.shuttle.PathEntity
import com.brilatix.entities.shuttle.RouteEntity
import com.brilatix.entities.shuttle.StopEntity
import com.brilatix.services.ShuttleRepository
import io.reactivex.Single
import javax.inject.Inject

class ShuttleRepositoryImpl @Inject constructor(
    private val service: ShuttleApiService
) : ShuttleRepository {

    override fun getRoutes(buildingUuid: String): Single<List<RouteEntity>> =
        service.getRoutes(buildingUuid).map { response ->
            response.responseData?.routes.orEmpty().map { it.toModel() }
        }

    /**
     * The NoSuchElementException thrown inside map reaches subscribers as the Single's onError,
     * with the requested id in its message.
     */
    override fun getRoute(routeId: String): Single<RouteEntity> =
        service.getRoute(routeId).map { response ->
            response.responseData?.route?.toModel() ?: throw NoSuchElementException("No route $routeId")
        }

    override fun getPath(routeId: String, pathId: String): Single<PathEntity> =
        service.getPath(routeId, pathId).map { response ->
            response.responseData?.path?.toDomain() ?: throw NoSuchElementException("No path $pathId")
        }

    override fun getStop(routeId: String, pathId: String, stopId: String): Single<StopEntity> =
        service.getStop(routeId, pathId, stopId).map { response ->
            response.responseData?.stop?.toModel() ?: throw NoSuchElementException("No stop $stopId")
        }
}
