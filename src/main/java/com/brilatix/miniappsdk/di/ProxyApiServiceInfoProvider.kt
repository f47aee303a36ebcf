package com.brilatix.miniappsdk.di

import okhttp3.Interceptor

/** Where and how the mini-app proxy service is reached. */
interface ProxyApiServiceInfoProvider {
    val baseUrl: String
    val interceptors: List<Interceptor>
    val moshiAdapters: List<Any>
    val isDebug: Boolean
}
