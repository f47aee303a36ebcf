/*
 * Runs the proxy call on the IO scheduler and delivers its answer on the Android main thread, so
 * callers may touch views in their callbacks.
 */
package com.brilatix.miniappsdk.repository

import com.brilatix.miniappsdk.data.api.entities.MiniAppRequestBody
import com.brilatix.miniappsdk.services.MiniAppProxyService
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class MiniAppProxyRepositoryImpl @Inject constructor(
    private val service: MiniAppProxyService
) : MiniAppProxyRepository {

    override fun performRequest(body: MiniAppRequestBody): Single<Any> =
        service.performRequest(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
