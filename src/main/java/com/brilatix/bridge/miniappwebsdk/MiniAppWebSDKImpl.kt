/*
 * Implements MiniAppWebSDK by forwarding each member to the matching web method of
 * MiniAppProxyManager, with no caching or conversion.
 */
package com.brilatix.bridge.miniappwebsdk

import com.brilatix.miniappsdk.MiniAppProxyManager

import io.reactivex.Single

import javax.inject.Inject

class MiniAppWebSDKImpl @Inject constructor(private val proxyManager: MiniAppProxyManager) : MiniAppWebSDK {

    override fun init(appUuid: String): Single<String> = proxyManager.initWeb(appUuid)

    /**
     * These properties are getters, not stored values, so every access calls the proxy manager
     * again.
     */
    override val jWTToken: Single<String>
        get() = proxyManager.getJWTTokenForWeb()

    override val user: Single<String>
        get() = proxyManager.getUserForWeb()

    override val currentBuilding: Single<String>
        get() = proxyManager.getCurrentBuildingForWeb()

    override val buildings: Single<String>
        get() = proxyManager.getBuildingsForWeb()
}
