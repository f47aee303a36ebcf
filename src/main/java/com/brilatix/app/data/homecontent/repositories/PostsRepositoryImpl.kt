/*
 * Loads one post and maps it to PostEntity.
 */
package com.brilatix.app.data.homecontent.repositories

import com.brilatix.app.data.homecontent.services.ContentApiService
import com.brilatix.entities.homecontent.PostEntity
import com.brilatix.services.PostsRepository
import io.reactivex.Observable
import javax.inject.Inject

class PostsRepositoryImpl @Inject constructor(
    private val service: ContentApiService
) : PostsRepository {

    /**
     * Emits one item and then completes. No subscribeOn or observeOn is applied here, so threading
     * is left to the caller.
     */
    override fun loadPost(postUuid: String): Observable<PostEntity> =
        service.getPost(postUuid).map { it.toEntity() }.toObservable()
}
