/*
 * Declares the Rx calls a web mini app uses to initialise itself and read its token, user and
 * building data as strings.
 */
package com.brilatix.bridge.miniappwebsdk

import io.reactivex.Single

interface MiniAppWebSDK {

    fun init(appUuid: String): Single<String>

    val jWTToken: Single<String>

    val user: Single<String>

    val currentBuilding: Single<String>

    val buildings: Single<String>
}
