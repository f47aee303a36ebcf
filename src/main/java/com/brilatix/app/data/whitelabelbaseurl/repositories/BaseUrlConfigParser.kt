/*
 * Turns the white-label config body into a Completable that either stores the API domain it finds
 * or only logs the base URL it keeps when reading fails.
 */
package com.brilatix.app.data.whitelabelbaseurl.repositories

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

internal class BaseUrlConfigParser(
    val repository: WhitelabelBaseUrlRepositoryImpl
) : Function<ResponseBody, CompletableSource> {

    override fun apply(responseBody: ResponseBody): CompletableSource {
        return try {
            val pike4Json = JSONObject(responseBody.string())
                .getString("PIKE4")
            // The value under that key is itself JSON text, so it is parsed a second time before
            // apiDomain is read.
            val hqoFields = JSONObject(pike4Json)
            val hqoBaseUrl = hqoFields.getString("apiDomain")
            Completable.fromAction(StoreBaseUrlAction(this, hqoBaseUrl))
        } catch (e: Exception) {
            // Any malformed or incomplete response falls back to the alternative action
            Completable.fromAction(KeepBaseUrlAction(this))
        }
    }
}
