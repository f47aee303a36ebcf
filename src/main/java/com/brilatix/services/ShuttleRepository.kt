package com.brilatix.services

import com.brilatix.entities.shuttle.PathEntity
import com.brilatix.entities.shuttle.RouteEntity
import com.brilatix.entities.shuttle.StopEntity
import io.reactivex.Single

/** The building's shuttle routes, their paths with stops and each stop's departures of the day. */
interface ShuttleRepository {

    fun getRoutes(buildingUuid: String): Single<List<RouteEntity>>

    fun getRoute(routeId: String): Single<RouteEntity>

    fun getPath(routeId: String, pathId: String): Single<PathEntity>

    fun getStop(routeId: String, pathId: String, stopId: String): Single<StopEntity>
}
