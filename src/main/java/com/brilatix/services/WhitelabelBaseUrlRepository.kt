package com.brilatix.services

import io.reactivex.Completable

interface WhitelabelBaseUrlRepository {

    /** Stores the white-label config's API domain as the app's base URL. */
    fun loadBaseUrl(): Completable
}
