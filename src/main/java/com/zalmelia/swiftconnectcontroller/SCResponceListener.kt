/*
 * Single-method callback through which an SC client delivers SCResponse values.
 */
package com.zalmelia.swiftconnectcontroller

interface SCResponceListener {
    fun onReceived(response: SCResponse)
}
