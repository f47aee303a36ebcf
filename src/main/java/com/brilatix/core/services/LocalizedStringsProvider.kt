package com.brilatix.core.services

interface LocalizedStringsProvider {
    /** Hands the texts of [keys] in the selected language to [callback], on the main thread. */
    fun getValues(keys: List<String>, callback: (Map<String, String>) -> Unit)
}
