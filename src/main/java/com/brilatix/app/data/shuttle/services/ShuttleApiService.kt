/*
 * Declares the shuttle endpoints for Retrofit, and each Single emits one parsed response or an
 * error. Path segments come from the annotated parameters. The URLs narrow from a building's
 * routes to one route, then one of its paths, then one stop on that path.
 */
package com.brilatix.app.data.shuttle.services

import com.brilatix.app.data.shuttle.entities.InboundOutboundRoutesResponse
import com.brilatix.app.data.shuttle.entities.RouteResponse
import com.brilatix.app.data.shuttle.entities.RoutesResponse
import com.brilatix.app.data.shuttle.entities.StopResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface ShuttleApiService {

    @GET("api/buildings/{buildingUuid}/shuttles")
    fun getRoutes(@Path("buildingUuid") buildingUuid: String): Single<RoutesResponse>

    @GET("api/shuttles/routes/{routeId}")
    fun getRoute(@Path("routeId") routeId: String): Single<RouteResponse>

    /** The path with its stops and their departures of the day. */
    @GET("api/shuttles/routes/{routeId}/paths/{pathId}")
    fun getPath(@Path("routeId") routeId: String, @Path("pathId") pathId: String): Single<InboundOutboundRoutesResponse>

    /**
     * All three ids are needed, because a stop is addressed under its route and path.
     */
    @GET("api/shuttles/routes/{routeId}/paths/{pathId}/stops/{stopId}")
    fun getStop(
        @Path("routeId") routeId: String,
        @Path("pathId") pathId: String,
        @Path("stopId") stopId: String
    ): Single<StopResponse>
}
