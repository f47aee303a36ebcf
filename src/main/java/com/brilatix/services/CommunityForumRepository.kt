package com.brilatix.services

import com.brilatix.entities.communityforum.CommunityForumAcceptancesBodyEntity
import com.brilatix.entities.communityforum.CommunityForumCategoryEntity
import com.brilatix.entities.communityforum.CommunityForumCreatePostBodyEntity
import com.brilatix.entities.communityforum.CommunityForumCreatePostReplyBodyEntity
import com.brilatix.entities.communityforum.CommunityForumEmailBodyEntity
import com.brilatix.entities.communityforum.CommunityForumPostEntity
import com.brilatix.entities.communityforum.CommunityForumPostReplyEntity
import io.reactivex.Completable
import io.reactivex.Single

interface CommunityForumRepository : com.brilatix.app.domain.communityforum.repositories.CommunityForumRepository {

    fun loadCategories(): Single<List<CommunityForumCategoryEntity>>

    /** Page [page] of the posts in [category] (all when null); an empty list past the last page. */
    fun loadPosts(category: String?, page: Int): Single<List<CommunityForumPostEntity>>

    fun likePost(postUuid: String): Completable

    fun createPost(body: CommunityForumCreatePostBodyEntity): Single<CommunityForumPostEntity>

    fun deletePost(postUuid: String): Completable

    /** Whether the user [userUuid] has accepted the forum's terms. */
    fun hasAcceptances(userUuid: String?): Single<Boolean>

    fun updateAcceptances(body: CommunityForumAcceptancesBodyEntity): Completable

    /** Page [page] of a post's replies; an empty list past the last page. */
    fun loadReplies(postUuid: String, page: Int): Single<List<CommunityForumPostReplyEntity>>

    fun createReply(postUuid: String, body: CommunityForumCreatePostReplyBodyEntity): Single<CommunityForumPostReplyEntity>

    fun deleteReply(postUuid: String, replyUuid: String): Completable

    /** Sends the email to the author of post [postUuid] and marks the post as emailed. */
    fun sendEmail(body: CommunityForumEmailBodyEntity, postUuid: String?): Completable
}
