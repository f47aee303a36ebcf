/*
 * Backend stand-in routes for the web modules: WebIdentityApiService's sessions of a web mini app
 * (kept in "web_sessions") and a small page the web views can load, which shows the parameters it
 * was opened with and the answers the app's JavaScript bridges give it.
 */
package com.brilatix.backend.routes

import com.brilatix.backend.Call
import com.brilatix.backend.Reply
import com.brilatix.backend.RouteRegistry
import com.brilatix.backend.RouteSet

object WebRoutes : RouteSet {

    override fun register(routes: RouteRegistry) {
        routes.post("api/web-identity/apps/{appUuid}/sessions", handler = ::session)
        routes.get("web/test", public = true, handler = ::testPage)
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
