package com.brilatix.core.data.repository

import io.reactivex.Observable

/** The network source of a [NetworkBoundResource]: one request per query. */
abstract class RemoteResourceBinder<Q, R> {
    abstract fun getResourceObservable(query: Q): Observable<R>
}
