package repository

import kotlinx.coroutines.flow.Flow

/** Turns a request into the flow of values a [BaseResourceRepository] loads. */
interface FlowMapper<Q, R> {
    suspend fun map(request: Q): Flow<R>
}
