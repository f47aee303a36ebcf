/*
 * Streams one post, looked up by its uuid, as an Observable.
 */
package com.brilatix.services

import com.brilatix.entities.homecontent.PostEntity
import io.reactivex.Observable

interface PostsRepository {

    fun loadPost(postUuid: String): Observable<PostEntity>
}
