package resource

import kotlinx.coroutines.flow.Flow

/** Where a [ResourceRepository] reads its stored values from. */
interface FlowSource<Q, R> {
    suspend fun observe(query: Q): Flow<R>
}
