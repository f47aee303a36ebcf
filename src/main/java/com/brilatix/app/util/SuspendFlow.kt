package com.brilatix.app.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import resource.Resource

/** The one value [block] gives, told as [Resource] states: LOADING, then SUCCESS, or ERROR with what it threw. */
fun <T> suspendFlow(block: suspend () -> T): Flow<Resource<T>> = flow {
    emit(Resource.loading<T>(null))
    emit(Resource.success(block()))
}.catch { error -> emit(Resource.error(null, error)) }
