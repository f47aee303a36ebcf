/*
 * Exposes community forum operations over CommunityForumService in two styles: Flow of Resource
 * and suspend calls, and RxJava Single or Completable wrappers. The wrappers run the same suspend
 * work on the io scheduler and deliver results on the Android main thread. Paged post loading goes
 * through loadResource with a CommunityForumPostsRequest. The mutable canLoadMore flag links
 * mapPosts, which clears it on an empty result, with loadPosts, which resets it at offset 0 and
 * refuses later pages once it is cleared. Several Rx methods call this class's own suspend methods
 * rather than the service.
 */
package com.brilatix.app.data.communityforum.repositories

import com.brilatix.app.data.base.BaseRepository
import com.brilatix.app.data.base.Fetcher
import com.brilatix.app.data.communityforum.entities.CommunityForumAcceptancesBody
import com.brilatix.app.data.communityforum.entities.CommunityForumEmailBody
import com.brilatix.app.data.communityforum.entities.CommunityForumPost
import com.brilatix.app.data.communityforum.requests.CommunityForumPostsRequest
import com.brilatix.app.domain.communityforum.entities.CommunityForumAcceptance
import com.brilatix.app.domain.communityforum.entities.CommunityForumEmail
import com.brilatix.app.domain.communityforum.entities.CommunityForumPostsFilter
import com.brilatix.app.domain.communityforum.entities.CommunityForumReplies
import com.brilatix.app.domain.communityforum.entities.CommunityForumSettings
import com.brilatix.app.domain.communityforum.entities.CommunityForumEmailSettings
import com.brilatix.services.CommunityForumRepository
import resource.Resource
import resource.ResourceStatus
import com.brilatix.app.data.communityforum.services.CommunityForumService
import com.brilatix.app.util.suspendFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.brilatix.app.data.communityforum.entities.CommunityForumCreatePostBody
import com.brilatix.app.data.communityforum.entities.CommunityForumCreatePostReplyBody
import com.brilatix.app.data.communityforum.entities.CommunityForumUpdatePostEmailedStatusBody
import com.brilatix.entities.communityforum.CommunityForumAcceptancesBodyEntity
import com.brilatix.entities.communityforum.CommunityForumCategoryEntity
import com.brilatix.entities.communityforum.CommunityForumCreatePostBodyEntity
import com.brilatix.entities.communityforum.CommunityForumCreatePostReplyBodyEntity
import com.brilatix.entities.communityforum.CommunityForumEmailBodyEntity
import com.brilatix.entities.communityforum.CommunityForumPostEntity
import com.brilatix.entities.communityforum.CommunityForumPostReplyEntity
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import javax.inject.Inject

class CommunityForumRepositoryImpl @Inject constructor(
    private val service: CommunityForumService
) : BaseRepository<CommunityForumPostsRequest, List<CommunityForumPost>>(), CommunityForumRepository {

    /**
     * Paging state shared by the whole instance: false once a mapPosts fetch returned no posts,
     * and true again when loadPosts is asked for offset 0. Paging different filters through one
     * instance therefore shares this flag.
     */
    private var canLoadMore = true
    /**
     * Set to true when getPostsPage is asked for page 0, and back to false once the service call
     * returns without throwing.
     */
    private var needsRefresh = true

    override fun getPostsPage(page: Int, subscriptionUuid: String?): Flow<Resource<List<CommunityForumPost>>> {
        if (page == 0) {
            needsRefresh = true
        }
        return suspendFlow {
            service.getPostsPage(page, subscriptionUuid).also {
                needsRefresh = false
            }
        }
    }

    override fun observeReplies(params: CommunityForumReplies, recAction: String?): Flow<Resource<List<CommunityForumPost>>> =
        suspendFlow {
            service.getPostReplies(params, recAction)
        }

    override fun observePostsFilter(params: CommunityForumPostsFilter): Flow<Resource<List<CommunityForumPost>>> =
        suspendFlow {
            service.getPostsFilter(params)
        }

    override fun getPosts(): Flow<Resource<List<CommunityForumPost>>> =
        suspendFlow {
            service.getPosts()
        }

    /**
     * The getter builds a new Fetcher on every access. Its fetch clears canLoadMore when the
     * service returns an empty list, so the next loadPosts call with a nonzero offset throws.
     */
    override val mapPosts: Fetcher<CommunityForumPostsRequest, List<CommunityForumPost>>
        get() = object : Fetcher<CommunityForumPostsRequest, List<CommunityForumPost>> {
            override suspend fun fetch(request: CommunityForumPostsRequest) =
                suspendFlow {
                    service.getPosts(request).also {
                        if (it.isEmpty()) canLoadMore = false
                    }
                }
        }

    override fun observeEmailedStatus(): Flow<Resource<List<CommunityForumPost>>> =
        suspendFlow {
            service.getPostEmailedStatus()
        }

    /**
     * offset counts pages: offset 0 resets canLoadMore, and offset 2 becomes item offset 30 in the
     * request.
     */
    override suspend fun loadPosts(filter: String, offset: Int, subscriptionUuid: String?): Flow<Resource<List<CommunityForumPostEntity>>> {
        if (offset == 0) {
            canLoadMore = true
        }

        // After an empty page has been seen, every later page throws instead of emitting; the Rx
        // loadPosts turns this into an empty list.
        if (!canLoadMore) {
            throw CommunityForumPostsAllEntitiesException()
        }

        // Pages hold 15 posts each.
        return loadResource(CommunityForumPostsRequest(filter, offset * 15, subscriptionUuid))
            .map { resource ->
                when (resource.status) {
                    // Loading states emit an empty list rather than any partial data.
                    ResourceStatus.LOADING -> Resource.loading(emptyList())
                    ResourceStatus.ERROR ->
                        if (resource.error is NoSuchElementException) {
                            Resource.success(emptyList())
                        } else {
                            // Other errors keep any data that came with them, mapped to items,
                            // together with the error.
                            Resource.error(
                                resource.data?.map { it.toItem() },
                                resource.error
                            )
                        }
                    ResourceStatus.SUCCESS -> Resource.success(resource.data?.map { it.toItem() })
                }
            }
    }

    override fun observeSettings(params: CommunityForumSettings): Flow<Resource<List<CommunityForumPost>>> =
        suspendFlow {
            service.getPostSettings(params)
        }

    override suspend fun unsubscribe(postId: String) {
        service.unsubscribe(postId)
    }

    override suspend fun subscribe(postId: String) {
        service.subscribe(postId)
    }

    override suspend fun saveAcceptances(acceptances: CommunityForumAcceptance) {
        service.saveAcceptances(
            CommunityForumAcceptancesBody(acceptances.postId, acceptances.userId)
        )
    }

    override suspend fun getAcceptances() =
        service.getAcceptances().map {
            // Each acceptance from the service is reduced to its postId and userId.
            CommunityForumAcceptance(it.postId, it.userId)
        }

    override fun observeEmailSettings(params: CommunityForumEmailSettings): Flow<Resource<List<CommunityForumPost>>> =
        suspendFlow {
            service.getPostEmailSettings(params)
        }

    override suspend fun sendEmail(email: CommunityForumEmail) {
        service.sendEmail(
            CommunityForumEmailBody(
                to = email.email,
                body = email.body,
                subject = email.subject
            )
        )
    }

    override fun loadCategories(): Single<List<CommunityForumCategoryEntity>> =
        rxSingle { service.getCategories().map { CommunityForumCategoryEntity(it.id, it.uuid, it.name, it.createdAt, it.updatedAt, it.deletedAt) } }
            .onMainThread()

    override fun loadPosts(category: String?, page: Int): Single<List<CommunityForumPostEntity>> =
        rxSingle {
            try {
                // page is passed as the offset, which the suspend loadPosts multiplies by 15, and
                // only the first non-loading emission is taken.
                val resource = loadPosts(category.orEmpty(), page, null).first { it.status != ResourceStatus.LOADING }
                // An error status without a Throwable is raised as IllegalStateException, so the
                // Single still fails.
                if (resource.status == ResourceStatus.ERROR) throw resource.error ?: IllegalStateException()
                resource.data.orEmpty()
            } catch (e: CommunityForumPostsAllEntitiesException) {
                // Asking for a page past the last one gives an empty list rather than an error.
                emptyList()
            }
        }.onMainThread()

    override fun likePost(postUuid: String): Completable =
        rxCompletable { service.likePost(postUuid) }.onMainThread()

    override fun createPost(body: CommunityForumCreatePostBodyEntity): Single<CommunityForumPostEntity> =
        rxSingle { service.createPost(CommunityForumCreatePostBody(body.category, body.topic, body.subject)).toItem() }
            .onMainThread()

    override fun deletePost(postUuid: String): Completable =
        rxCompletable { service.deletePost(postUuid) }.onMainThread()

    override fun hasAcceptances(userUuid: String?): Single<Boolean> =
        rxSingle { getAcceptances().any { it.userId == userUuid } }.onMainThread()

    override fun updateAcceptances(body: CommunityForumAcceptancesBodyEntity): Completable =
        rxCompletable { saveAcceptances(CommunityForumAcceptance(null, body.userUuid)) }.onMainThread()

    override fun loadReplies(postUuid: String, page: Int): Single<List<CommunityForumPostReplyEntity>> =
        rxSingle { service.getReplies(postUuid, page * REPLIES_PAGE_SIZE, REPLIES_PAGE_SIZE).data.orEmpty().map { it.toModel() } }
            .onMainThread()

    override fun createReply(postUuid: String, body: CommunityForumCreatePostReplyBodyEntity): Single<CommunityForumPostReplyEntity> =
        rxSingle { service.createReply(postUuid, CommunityForumCreatePostReplyBody(body.body)).toModel() }.onMainThread()

    override fun deleteReply(postUuid: String, replyUuid: String): Completable =
        rxCompletable { service.deleteReply(postUuid, replyUuid) }.onMainThread()

    override fun sendEmail(body: CommunityForumEmailBodyEntity, postUuid: String?): Completable =
        rxCompletable {
            // The emailed status is updated only after sendEmail returns and only when postUuid is
            // non-null. If sending throws, no update is made and the Completable errors.
            sendEmail(CommunityForumEmail(body.email, body.message, body.subject))
            postUuid?.let { service.updatePostEmailedStatus(CommunityForumUpdatePostEmailedStatusBody(it)) }
        }.onMainThread()

    /**
     * Work starts on the io scheduler, and results and errors are delivered on the Android main
     * thread.
     */
    private fun <T> Single<T>.onMainThread(): Single<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    private fun Completable.onMainThread(): Completable =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    class CommunityForumPostsRepliesAllEntitiesException : RuntimeException()
    class CommunityForumPostsAllEntitiesException : RuntimeException()

    private companion object {
        // Used only by loadReplies; loadPosts uses its own literal 15.
        const val REPLIES_PAGE_SIZE = 15
    }
}
