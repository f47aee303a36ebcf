package com.brilatix.miniappsdk.builder

/**
 * The host app's side of a proxied request: [getProxyInfo] hands over the keys `user_uuid`,
 * `building_uuid`, `mini_app_mame` and `mini_app_version`; [getUser] and [getBuilding] the uuid of each.
 */
interface MiniAppProxyInfoProvider {
    fun getProxyInfo(callback: (Map<String, String>) -> Unit)
    fun getUser(callback: (Map<String, String>) -> Unit)
    fun getBuilding(callback: (Map<String, String>) -> Unit)
}
