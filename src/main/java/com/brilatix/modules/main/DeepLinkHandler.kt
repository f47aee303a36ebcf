/*
 * Receives a deep link's referring parameters, which may be null.
 */
package com.brilatix.modules.main

import org.json.JSONObject

interface DeepLinkHandler {
    fun onDeepLinkReceived(referringParams: JSONObject?)
}
