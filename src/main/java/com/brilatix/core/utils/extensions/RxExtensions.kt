/*
 * Three identical chains for Single, Observable and Completable: the work subscribes on the io
 * scheduler and results arrive on the main thread. doOnSubscribe runs on the thread that calls
 * subscribe, before the switch to io, so showLoading happens there. doFinally runs once after the
 * terminal event or disposal, so hideLoading follows errors as well as success.
 */
package com.brilatix.core.utils.extensions

import com.brilatix.core.modules.view.BaseView
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Runs the work on the io scheduler, delivers on the main thread and shows [view]'s progress meanwhile. */
fun <T> Single<T>.withDefaultProgressObserver(view: BaseView?): Single<T> =
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { view?.showLoading() }
        .doFinally { view?.hideLoading() }

fun <T> Observable<T>.withDefaultProgressObserver(view: BaseView?): Observable<T> =
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { view?.showLoading() }
        .doFinally { view?.hideLoading() }

fun Completable.withDefaultProgressObserver(view: BaseView?): Completable =
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { view?.showLoading() }
        .doFinally { view?.hideLoading() }
