package com.brilatix.app.data.base

import kotlinx.coroutines.flow.Flow
import resource.Resource

/** Loads a request through the repository's [mapPosts] fetcher. */
abstract class BaseRepository<Q, R> {

    abstract val mapPosts: Fetcher<Q, R>

    suspend fun loadResource(request: Q): Flow<Resource<R>> = mapPosts.fetch(request)
}
