package util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** A flow of the one value [block] gives. */
fun <T> suspendFlow(block: suspend () -> T): Flow<T> = flow { emit(block()) }
