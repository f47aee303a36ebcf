package com.brilatix.core.data.repository

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Wraps a remote call in [Resource] states: loading first, then success with the result or error
 * with the failure. Work runs on [subscribeOnScheduler], results arrive on [observeOnScheduler].
 */
abstract class NetworkBoundResource<Q, R> {

    protected open val subscribeOnScheduler: Scheduler = Schedulers.io()

    protected open val observeOnScheduler: Scheduler = AndroidSchedulers.mainThread()

    abstract fun getRemoteResourceBinder(): RemoteResourceBinder<Q, R>

    fun fetchResource(query: Q): Observable<Resource<R>> =
        getRemoteResourceBinder().getResourceObservable(query)
            .map { Resource.success<R>(it) }
            .onErrorReturn { Resource.error<R>(it, null) }
            .startWith(Resource.loading(null))
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
}
