/*
 * Sends one mini-app request body and emits the untyped answer.
 */
package com.brilatix.miniappsdk.repository

import com.brilatix.miniappsdk.data.api.entities.MiniAppRequestBody
import io.reactivex.Single

interface MiniAppProxyRepository {
    fun performRequest(body: MiniAppRequestBody): Single<Any>
}
