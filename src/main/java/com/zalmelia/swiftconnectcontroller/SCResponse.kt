/*
 * Pairs a response kind with one key-value parameter whose value may be any non-null type.
 */
package com.zalmelia.swiftconnectcontroller

data class SCResponse(val type: SCResponseType, val params: Pair<String, Any>)
