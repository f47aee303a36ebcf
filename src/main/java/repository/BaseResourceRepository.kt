package repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import resource.Resource

/** Loads what its [FlowMapper] gives for a request: LOADING, then SUCCESS for each value, or ERROR. */
abstract class BaseResourceRepository<Q, R> {

    private val flowMapper: FlowMapper<Q, R> by lazy { createFlowMapper() }

    abstract fun createFlowMapper(): FlowMapper<Q, R>

    suspend fun loadResource(request: Q): Flow<Resource<R>> = flow {
        emit(Resource.loading<R>(null))
        emitAll(flowMapper.map(request).map { Resource.success(it) })
    }.catch { error -> emit(Resource.error(null, error)) }
}
