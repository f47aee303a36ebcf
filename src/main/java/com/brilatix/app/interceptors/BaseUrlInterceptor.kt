/*
 * Rewrites where each OkHttp request goes at call time. The preferences are read on every request,
 * so a change of farm or white-label URL takes effect without rebuilding clients. currentBaseUrl
 * chooses the target, and intercept replaces the default URL's path prefix with the target's.
 */
package com.brilatix.app.interceptors

import android.app.Application
import android.content.SharedPreferences
import com.brilatix.R
import com.brilatix.entities.farm.FarmEntity
import com.google.gson.Gson
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends each request to the current backend: the farm picked in the farm picker (pref
 * "selected_farm"), else the white-label API domain (pref "whitelabelBaseUrl"), else
 * [R.string.default_server_base_url]. Services are built on the default URL; this swaps its
 * scheme, host, port and path prefix for the current one.
 */
class BaseUrlInterceptor(
    private val sharedPreferences: SharedPreferences,
    private val application: Application
) : Interceptor {

    private val defaultBaseUrl: HttpUrl? by lazy {
        application.getString(R.string.default_server_base_url).toHttpUrlOrNull()
    }

    private fun currentBaseUrl(): HttpUrl? {
        // The farm is stored as JSON. Unparsable JSON or a farm without a url gives null, and the
        // white-label value is tried next.
        val farmUrl = sharedPreferences.getString(SELECTED_FARM, null)
            ?.let { runCatching { Gson().fromJson(it, FarmEntity::class.java)?.url }.getOrNull() }
        val whitelabelUrl = sharedPreferences.getString(WHITELABEL_BASE_URL, null)
        // Blank values are skipped, and a trailing slash is added before parsing. A candidate that
        // fails to parse falls back to the default, not to the next candidate.
        return listOf(farmUrl, whitelabelUrl)
            .firstOrNull { !it.isNullOrBlank() }
            ?.let { url -> (if (url.endsWith("/")) url else "$url/").toHttpUrlOrNull() }
            ?: defaultBaseUrl
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val target = currentBaseUrl()
        val default = defaultBaseUrl
        // Requests go out unchanged when either URL is unknown or the target is the default
        // itself.
        if (target == null || default == null || target == default) {
            return chain.proceed(request)
        }
        val defaultPrefix = default.pathSegments.filter { it.isNotEmpty() }
        val segments = request.url.pathSegments
        // The default prefix is stripped only when the request path starts with it. For example,
        // prefix [api] and path [api, users] give [users], while a path without the prefix is kept
        // whole.
        val relative = if (segments.take(defaultPrefix.size) == defaultPrefix) segments.drop(defaultPrefix.size) else segments
        // The query is kept, because the builder starts from the request URL. The target's path
        // segments go first, so a target prefix of [v2] turns [users] into /v2/users.
        val url = request.url.newBuilder()
            .scheme(target.scheme)
            .host(target.host)
            .port(target.port)
            .encodedPath("/")
            .apply { (target.pathSegments.filter { it.isNotEmpty() } + relative).forEach { addPathSegment(it) } }
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    companion object {
        private const val SELECTED_FARM = "selected_farm"
        private const val WHITELABEL_BASE_URL = "whitelabelBaseUrl"
    }
}
