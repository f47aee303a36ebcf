package com.brilatix.core.services

/** Headers every backend request carries. */
interface UniversalHeadersProvider {
    fun getHeaders(): Map<String, String>
}
