package com.brilatix.app.interceptors

import com.brilatix.core.services.UniversalHeadersProvider
import okhttp3.Interceptor
import okhttp3.Response

/** Puts the [UniversalHeadersProvider]'s headers on each request, replacing any of the same name. */
class HqoUniversalHeaderInterceptor(
    private val headersProvider: UniversalHeadersProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        headersProvider.getHeaders().forEach { (name, value) -> builder.header(name, value) }
        return chain.proceed(builder.build())
    }
}
