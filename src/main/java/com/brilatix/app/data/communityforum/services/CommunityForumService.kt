/*
 * Retrofit suspend declarations for the community forum: several ways to read posts, plus
 * subscriptions, acceptances, email settings, creating, deleting and liking posts, and paged
 * replies. Some paths serve more than one verb: posts answers GET and POST, posts/emailed reads
 * with GET and updates with POST, and a post's subscription is added with POST and removed with
 * DELETE. Calls without a return type only need the request to succeed.
 */
package com.brilatix.app.data.communityforum.services

import com.brilatix.app.data.communityforum.entities.CommunityForumAcceptancesBody
import com.brilatix.app.data.communityforum.entities.CommunityForumCategory
import com.brilatix.app.data.communityforum.entities.CommunityForumCreatePostBody
import com.brilatix.app.data.communityforum.entities.CommunityForumCreatePostReplyBody
import com.brilatix.app.data.communityforum.entities.CommunityForumEmailBody
import com.brilatix.app.data.communityforum.entities.CommunityForumPost
import com.brilatix.app.data.communityforum.entities.CommunityForumPostRepliesResponse
import com.brilatix.app.data.communityforum.entities.CommunityForumPostReply
import com.brilatix.app.data.communityforum.entities.CommunityForumUpdatePostEmailedStatusBody
import com.brilatix.app.data.communityforum.entities.CommunityForumUpdatePostEmailedStatusResponse
import com.brilatix.app.data.communityforum.requests.CommunityForumPostsRequest
import com.brilatix.app.domain.communityforum.entities.CommunityForumAcceptance
import com.brilatix.app.domain.communityforum.entities.CommunityForumEmailSettings
import com.brilatix.app.domain.communityforum.entities.CommunityForumPostsFilter
import com.brilatix.app.domain.communityforum.entities.CommunityForumReplies
import com.brilatix.app.domain.communityforum.entities.CommunityForumSettings
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CommunityForumService {

    /**
     * A page number and an optional subscription; Retrofit leaves out a query parameter whose
     * value is null.
     */
    @GET("api/community-forum/posts")
    suspend fun getPostsPage(@Query("page") page: Int, @Query("subscription_uuid") subscriptionUuid: String?): List<CommunityForumPost>

    /**
     * The reply parameters go in the body; rec_action is sent only when not null.
     */
    @POST("api/community-forum/posts/replies")
    suspend fun getPostReplies(@Body params: CommunityForumReplies, @Query("rec_action") recAction: String?): List<CommunityForumPost>

    /**
     * The filter is sent as a JSON body, and the matching posts come back.
     */
    @POST("api/community-forum/posts/filter")
    suspend fun getPostsFilter(@Body params: CommunityForumPostsFilter): List<CommunityForumPost>

    /**
     * Same path as getPostsPage but with no query parameters.
     */
    @GET("api/community-forum/posts")
    suspend fun getPosts(): List<CommunityForumPost>

    /** One page of posts, newest first: `{filter, offset, subscriptionUuid}`. */
    @POST("api/community-forum/posts/search")
    suspend fun getPosts(@Body request: CommunityForumPostsRequest): List<CommunityForumPost>

    /**
     * Reads the emailed posts; a POST to the same path updates them through
     * updatePostEmailedStatus.
     */
    @GET("api/community-forum/posts/emailed")
    suspend fun getPostEmailedStatus(): List<CommunityForumPost>

    /**
     * The settings go as the body, and the reply is read as a list of posts.
     */
    @POST("api/community-forum/settings")
    suspend fun getPostSettings(@Body params: CommunityForumSettings): List<CommunityForumPost>

    /**
     * Removes the subscription for the post's uuid; subscribe adds it on the same path with POST.
     */
    @DELETE("api/community-forum/posts/{uuid}/subscription")
    suspend fun unsubscribe(@Path("uuid") postId: String)

    @POST("api/community-forum/posts/{uuid}/subscription")
    suspend fun subscribe(@Path("uuid") postId: String)

    /**
     * Saves acceptances; getAcceptances reads them back with GET on the same path.
     */
    @POST("api/community-forum/acceptances")
    suspend fun saveAcceptances(@Body body: CommunityForumAcceptancesBody)

    /** The signed-in user's acceptances of the forum's terms. */
    @GET("api/community-forum/acceptances")
    suspend fun getAcceptances(): List<CommunityForumAcceptance>

    /**
     * Email settings go as the body; the reply is read as posts.
     */
    @POST("api/community-forum/email-settings")
    suspend fun getPostEmailSettings(@Body params: CommunityForumEmailSettings): List<CommunityForumPost>

    /**
     * Only success matters here; no response body is read.
     */
    @POST("api/community-forum/email")
    suspend fun sendEmail(@Body body: CommunityForumEmailBody)

    /**
     * Sends the emailed status and returns the server's response object.
     */
    @POST("api/community-forum/posts/emailed")
    suspend fun updatePostEmailedStatus(@Body body: CommunityForumUpdatePostEmailedStatusBody): CommunityForumUpdatePostEmailedStatusResponse

    @GET("api/community-forum/categories")
    suspend fun getCategories(): List<CommunityForumCategory>

    /**
     * Returns the created post as the server stored it.
     */
    @POST("api/community-forum/posts")
    suspend fun createPost(@Body body: CommunityForumCreatePostBody): CommunityForumPost

    /**
     * Deletes the post by uuid; nothing is returned.
     */
    @DELETE("api/community-forum/posts/{uuid}")
    suspend fun deletePost(@Path("uuid") postUuid: String)

    /**
     * Likes the post by uuid; no body is sent or read.
     */
    @POST("api/community-forum/posts/{uuid}/like")
    suspend fun likePost(@Path("uuid") postUuid: String)

    /**
     * Replies are paged with offset and limit, and the response wraps them.
     */
    @GET("api/community-forum/posts/{uuid}/replies")
    suspend fun getReplies(
        @Path("uuid") postUuid: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): CommunityForumPostRepliesResponse

    /**
     * Posts a reply under the post's uuid and returns the created reply.
     */
    @POST("api/community-forum/posts/{uuid}/replies")
    suspend fun createReply(@Path("uuid") postUuid: String, @Body body: CommunityForumCreatePostReplyBody): CommunityForumPostReply

    /**
     * Both the post uuid and the reply uuid are needed to remove a reply.
     */
    @DELETE("api/community-forum/posts/{uuid}/replies/{replyUuid}")
    suspend fun deleteReply(@Path("uuid") postUuid: String, @Path("replyUuid") replyUuid: String)
}
