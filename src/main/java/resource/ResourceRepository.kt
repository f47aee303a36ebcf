package resource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Loads a value by fetching it, storing it and then reading it from the store: emits LOADING (with
 * the fetcher's cached value), then SUCCESS with what the [FlowSource] gives for the query, or
 * ERROR when fetching or reading fails.
 */
abstract class ResourceRepository<Q, R> {

    private val flowSource: FlowSource<Q, R> by lazy { createFlowSource() }
    private val fetcher: ResourceFetcher<Q, R> by lazy { createFetcher() }

    abstract fun createFlowSource(): FlowSource<Q, R>

    abstract fun createFetcher(): ResourceFetcher<Q, R>

    suspend fun loadResource(query: Q): Flow<Resource<R>> {
        val cached = fetcher.cached(query)
        return flow {
            emit(Resource.loading(cached))
            fetcher.fetch(query).collect { fetched ->
                fetcher.save(query, fetched).collect { saved -> fetcher.onFetched(query, saved) }
            }
            emitAll(flowSource.observe(query).map { Resource.success(it) })
        }.catch { error -> emit(Resource.error(cached, error)) }
    }
}
