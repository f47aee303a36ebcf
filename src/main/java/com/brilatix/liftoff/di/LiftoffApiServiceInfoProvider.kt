/*
 * Supplies the settings LiftoffModule reads to build the liftoff API client.
 */
package com.brilatix.liftoff.di

import okhttp3.Interceptor

interface LiftoffApiServiceInfoProvider {
    val baseUrl: String
    val isDebug: Boolean
    val interceptors: List<Interceptor>
    val moshiAdapters: List<Any>
}
