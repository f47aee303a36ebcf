/*
 * Backend stand-in routes for the web modules: WebIdentityApiService's sessions of a web mini app
 * (kept in "web_sessions"), the mini-app proxy of MiniAppProxyService (it sends a command's request
 * to the command's base_url and hands back that server's answer as it is), and a small page the web
 * views can load, which shows the parameters it was opened with and the answers the app's
 * JavaScript bridges give it.
 */
package com.brilatix.backend.routes

import com.brilatix.backend.Call
import com.brilatix.backend.Reply
import com.brilatix.backend.RouteRegistry
import com.brilatix.backend.RouteSet
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Base64

object WebRoutes : RouteSet {

    override fun register(routes: RouteRegistry) {
        routes.post("api/web-identity/apps/{appUuid}/sessions", handler = ::session)
        routes.get("web/test", public = true, handler = ::testPage)
        routes.post("api/proxy", public = true, handler = ::proxy)
    }

    /** A session token of the app for the user in a building they belong to. */
    private fun session(call: Call): Reply {
        val user = call.user ?: return call.error(401, "Unauthorized")
        val buildingUuid = call.bodyString("building_uuid")?.takeIf { it.isNotBlank() }
            ?: return call.error(400, "building_uuid is required")
        call.store.buildingByUuid(buildingUuid) ?: return call.error(404, "Building not found")
        if ((user["building_uuids"] as? List<*>)?.contains(buildingUuid) == false) {
            return call.error(403, "Not a member of this building")
        }
        val token = call.store.newToken()
        call.store.list("web_sessions").add(
            mutableMapOf(
                "token" to token,
                "app_uuid" to call.pathParams["appUuid"],
                "building_uuid" to buildingUuid,
                "user_uuid" to user["uuid"]
            )
        )
        return Reply.ok(mapOf("data" to mapOf("session" to mapOf("token" to token))))
    }

    /** Sends the command's request (its verb, params, headers and Base64 JSON payload) and answers with the target's reply. */
    @Suppress("UNCHECKED_CAST")
    private fun proxy(call: Call): Reply {
        val command = call.bodyMap["command"] as? Map<String, Any?> ?: return call.error(400, "command is required")
        val verb = (command["verb"] as? String)?.uppercase() ?: return call.error(400, "verb is required")
        val rurl = command["rurl"] as? String ?: return call.error(400, "rurl is required")
        val url = (command["base_url"] as? String)?.toHttpUrlOrNull()?.resolve(rurl)?.newBuilder()
            ?.apply { (command["params"] as? Map<String, Any?>)?.forEach { (key, value) -> addQueryParameter(key, value.toString()) } }
            ?.build() ?: return call.error(400, "base_url and rurl must make a URL")
        val payload = (command["payload"] as? String)?.let { String(Base64.getDecoder().decode(it)) }
        val body = when {
            payload != null -> payload.toRequestBody("application/json".toMediaType())
            verb in setOf("POST", "PUT", "PATCH") -> "".toRequestBody("application/json".toMediaType())
            else -> null
        }
        val request = Request.Builder().url(url).method(verb, body)
            .apply { (command["headers"] as? Map<String, Any?>)?.forEach { (key, value) -> header(key, value.toString()) } }
            .build()
        return OkHttpClient().newCall(request).execute().use { response ->
            Reply(response.code, response.body?.string().orEmpty(), mapOf("Content-Type" to (response.header("Content-Type") ?: "application/json")))
        }
    }

    private fun testPage(call: Call): Reply {
        val params = call.query.entries.joinToString("") { (key, value) ->
            "<li id=\"param_${escape(key)}\">${escape(key)}=${escape(value)}</li>"
        }
        val html = """
            <html><head><title>Web module test page</title></head>
            <body><h1>Web module test page</h1>
            <ul id="params">$params</ul>
            <pre id="answers"></pre>
            <a id="next" href="/web/test?page=2">Next page</a>
            <script>
            function show(name, value) { document.getElementById('answers').textContent += name + ': ' + JSON.stringify(value) + '\n'; }
            window.onInitResponse = function (v) { show('init', v); if (window.Android) Android.getJWT('{}'); };
            window.onGetJWTResponse = function (v) { show('jwt', v); };
            window.onGetUserResponse = function (v) { show('user', v); };
            window.onGetBuildingResponse = function (v) { show('building', v); };
            window.onGetBuildingsResponse = function (v) { show('buildings', v); };
            if (window.Android) { Android.init(JSON.stringify({ app_uuid: 'test-app' })); Android.getUser('{}'); Android.getBuilding('{}'); Android.getBuildings('{}'); }
            </script></body></html>
        """.trimIndent()
        return Reply(200, html, mapOf("Content-Type" to "text/html; charset=utf-8"))
    }

    private fun escape(text: String) =
        text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
}
