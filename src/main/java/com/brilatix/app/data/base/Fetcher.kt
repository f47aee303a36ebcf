package com.brilatix.app.data.base

import kotlinx.coroutines.flow.Flow
import resource.Resource

/** Fetches what a [BaseRepository] loads for one request, as a flow of [Resource] states. */
interface Fetcher<Q, R> {
    suspend fun fetch(request: Q): Flow<Resource<R>>
}
