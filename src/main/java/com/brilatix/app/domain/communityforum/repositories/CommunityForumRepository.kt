/*
 * Declares the forum's data access in two kinds. Non-suspending functions return a Flow of
 * Resource states holding CommunityForumPost lists. Suspend functions perform single actions
 * (subscribe, unsubscribe, acceptances, email). loadPosts alone is both suspend and
 * Flow-returning, and it yields CommunityForumPostEntity rather than CommunityForumPost. The
 * parameter classes passed to the observe functions declare no fields.
 */
package com.brilatix.app.domain.communityforum.repositories

import com.brilatix.app.data.communityforum.entities.CommunityForumPost
import com.brilatix.app.domain.communityforum.entities.CommunityForumAcceptance
import com.brilatix.app.domain.communityforum.entities.CommunityForumEmail
import com.brilatix.app.domain.communityforum.entities.CommunityForumEmailSettings
import com.brilatix.app.domain.communityforum.entities.CommunityForumPostsFilter
import com.brilatix.app.domain.communityforum.entities.CommunityForumReplies
import com.brilatix.app.domain.communityforum.entities.CommunityForumSettings
import com.brilatix.entities.communityforum.CommunityForumPostEntity
import kotlinx.coroutines.flow.Flow
import resource.Resource

/** The building's community forum, for coroutine callers. */
interface CommunityForumRepository {

    fun getPostsPage(page: Int, subscriptionUuid: String?): Flow<Resource<List<CommunityForumPost>>>

    fun observeReplies(params: CommunityForumReplies, recAction: String?): Flow<Resource<List<CommunityForumPost>>>

    fun observePostsFilter(params: CommunityForumPostsFilter): Flow<Resource<List<CommunityForumPost>>>

    fun getPosts(): Flow<Resource<List<CommunityForumPost>>>

    fun observeEmailedStatus(): Flow<Resource<List<CommunityForumPost>>>

    /** Page [offset] of the posts in category [filter] (all when empty); throws once a page came back empty. */
    suspend fun loadPosts(filter: String, offset: Int, subscriptionUuid: String?): Flow<Resource<List<CommunityForumPostEntity>>>

    fun observeSettings(params: CommunityForumSettings): Flow<Resource<List<CommunityForumPost>>>

    /**
     * Unsubscribe and subscribe return nothing, so a caller learns of a failure only through a
     * thrown exception.
     */
    suspend fun unsubscribe(postId: String)

    suspend fun subscribe(postId: String)

    suspend fun saveAcceptances(acceptances: CommunityForumAcceptance)

    /**
     * Returns a plain list rather than a Flow, so the caller gets the acceptances as they are at
     * the time of the call.
     */
    suspend fun getAcceptances(): List<CommunityForumAcceptance>

    fun observeEmailSettings(params: CommunityForumEmailSettings): Flow<Resource<List<CommunityForumPost>>>

    suspend fun sendEmail(email: CommunityForumEmail)
}
