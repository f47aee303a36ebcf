/*
 * Declares the web identity calls, each of which answers asynchronously with one string through an
 * Rx Single.
 */
package com.brilatix.miniappsdk.builder

import io.reactivex.Single

internal interface MiniAppWebIdentifyProvider {
    fun init(appUuid: String): Single<String>
    fun getJWTToken(): Single<String>
    fun getUser(): Single<String>
    fun getCurrentBuilding(): Single<String>
    fun getBuildings(): Single<String>
}
