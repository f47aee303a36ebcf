/*
 * Retrofit declarations for the paged home feed and the promoted content of a building.
 */
package com.brilatix.app.data.homecontent.services

import com.brilatix.app.data.homecontent.entities.HomePromotedContentResponse
import com.brilatix.app.data.homecontent.entities.HomeScreenContentData
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface HomeScreenContentApiService {

    /**
     * page is always sent. The repository treats a page with no categories as the end of the feed.
     */
    @GET("api/buildings/{buildingUuid}/home-content")
    fun getHomeScreenContent(
        @Path("buildingUuid") buildingUuid: String,
        @Query("page") page: Int
    ): Single<HomeScreenContentData>

    /**
     * Takes no page parameter, so it returns the whole promoted list at once.
     */
    @GET("api/buildings/{buildingUuid}/home-content/promoted")
    fun getPromotedContent(@Path("buildingUuid") buildingUuid: String): Single<HomePromotedContentResponse>
}
