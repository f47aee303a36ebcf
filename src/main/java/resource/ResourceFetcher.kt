package resource

import kotlinx.coroutines.flow.Flow

/** How a [ResourceRepository] fetches a value, stores it and tells of it. */
interface ResourceFetcher<Q, R> {

    suspend fun fetch(query: Q): Flow<R>

    fun save(query: Q, resource: R): Flow<R>

    /** A value at hand before fetching, shown while loading; null when there is none. */
    fun cached(query: Q): R?

    fun onFetched(query: Q, resource: R?)
}
