/*
 * Stand-in for the app's REST backend, which can't be had: a MockWebServer on localhost whose
 * dispatcher routes by method + path to handlers working over an in-memory Store seeded from
 * stubs/backend/seed.json.
 *
 * Adding routes for an area: write `stubs/backend/routes/<Area>Routes.kt` with
 *
 *     object ShuttleRoutes : RouteSet {
 *         override fun register(routes: RouteRegistry) {
 *             routes.get("api/buildings/{buildingUuid}/shuttles") { call ->
 *                 Reply.ok(call.store.list("shuttle_routes").filter { it["building_uuid"] == call.pathParams["buildingUuid"] })
 *             }
 *         }
 *     }
 *
 * and add it to [ROUTE_SETS] below. Paths are written without the leading "/" (as in the Retrofit
 * services); `{name}` segments land in `call.pathParams`. Routes need `Authorization: bearer <token>`
 * unless registered with `public = true` (the caller's session is still resolved there when present).
 * Handlers run one at a time (the store is locked around each), answer with [Reply] (bodies are
 * Maps/Lists/Strings/Numbers/Booleans, written as JSON) or `call.error(status, message)`.
 */
package com.brilatix.backend

import com.brilatix.backend.routes.AmenitiesRoutes
import com.brilatix.backend.routes.AuthRoutes
import com.brilatix.backend.routes.CompaniesRoutes
import com.brilatix.backend.routes.ContentRoutes
import com.brilatix.backend.routes.BuildingsRoutes
import com.brilatix.backend.routes.FarmsRoutes
import com.brilatix.backend.routes.GenericaRoutes
import com.brilatix.backend.routes.ForumRoutes
import com.brilatix.backend.routes.HomeRoutes
import com.brilatix.backend.routes.LivesafeRoutes
import com.brilatix.backend.routes.LocalizationRoutes
import com.brilatix.backend.routes.MobileAccessRoutes
import com.brilatix.backend.routes.PaymentsRoutes
import com.brilatix.backend.routes.ProfileRoutes
import com.brilatix.backend.routes.NotificationsRoutes
import com.brilatix.backend.routes.OfficeRoutes
import com.brilatix.backend.routes.OrderAheadRoutes
import com.brilatix.backend.routes.ShuttleRoutes
import com.brilatix.backend.routes.SignUpRoutes
import com.brilatix.backend.routes.SsoRoutes
import com.brilatix.backend.routes.UpdateBlockerRoutes
import com.brilatix.backend.routes.UserInfoRoutes
import com.brilatix.backend.routes.WebRoutes
import com.brilatix.backend.routes.WhitelabelRoutes
import okhttp3.Headers
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.InetAddress
import java.time.Instant
import java.util.concurrent.CopyOnWriteArrayList

val ROUTE_SETS: List<RouteSet> = listOf(
    AuthRoutes,
    AmenitiesRoutes,
    CompaniesRoutes,
    ContentRoutes,
    FarmsRoutes,
    GenericaRoutes,
    ForumRoutes,
    HomeRoutes,
    LivesafeRoutes,
    LocalizationRoutes,
    MobileAccessRoutes,
    NotificationsRoutes,
    OfficeRoutes,
    OrderAheadRoutes,
    ShuttleRoutes,
    SignUpRoutes,
    SsoRoutes,
    UpdateBlockerRoutes,
    BuildingsRoutes,
    UserInfoRoutes,
    WebRoutes,
    WhitelabelRoutes,
    ProfileRoutes,
    PaymentsRoutes,
)

class BackendStandIn(
    seedPath: String = "stubs/backend/seed.json",
    routeSets: List<RouteSet> = ROUTE_SETS,
) {
    val store = Store.load(File(seedPath))
    val routes = RouteRegistry().also { registry -> routeSets.forEach { it.register(registry) } }

    /** Every call the stand-in answered, oldest first. */
    val received: MutableList<Call> = CopyOnWriteArrayList()

    private val server = MockWebServer()

    fun start(port: Int = 0): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
        server.start(InetAddress.getByName("localhost"), port)
        return server.url("/").toString()
    }

    fun shutdown() = server.shutdown()

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val method = request.method ?: "GET"
        val path = url.pathSegments.filter { it.isNotEmpty() }.joinToString("/")
        val query = url.queryParameterNames.associateWith { url.queryParameter(it) ?: "" }
        val text = request.body.readUtf8()
        val body = try {
            if (text.isBlank()) null else Json.parse(text)
        } catch (e: Exception) {
            return respond(Call(method, path, query, request.headers, null, emptyMap(), store)
                .error(400, "Malformed JSON body"))
        }
        val match = routes.match(method, path)
        val call = Call(method, path, query, request.headers, body, match?.second ?: emptyMap(), store)
        received.add(call)
        val reply = synchronized(store) {
            when {
                match == null && routes.knowsPath(path) -> call.error(405, "Method not allowed")
                match == null -> call.error(404, "Not found")
                else -> {
                    call.session = call.bearerTokens().firstNotNullOfOrNull { store.sessionForAccessToken(it) }
                    if (!match.first.public && call.session == null) {
                        call.error(401, "Unauthorized")
                    } else {
                        try {
                            match.first.handler(call)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            call.error(500, e.toString())
                        }
                    }
                }
            }
        }
        return respond(reply)
    }

    private fun respond(reply: Reply): MockResponse {
        val response = MockResponse().setResponseCode(reply.status)
        reply.headers.forEach { (name, value) -> response.setHeader(name, value) }
        if (reply.body is String && "Content-Type" in reply.headers) {
            response.setBody(reply.body)
        } else if (reply.body != null) {
            response.setHeader("Content-Type", "application/json").setBody(Json.write(reply.body))
        }
        return response
    }
}

typealias Handler = (Call) -> Reply

interface RouteSet {
    fun register(routes: RouteRegistry)
}

class Route(val method: String, val pattern: List<String>, val public: Boolean, val handler: Handler)

class RouteRegistry {
    private val routes = mutableListOf<Route>()

    fun get(path: String, public: Boolean = false, handler: Handler) = add("GET", path, public, handler)
    fun post(path: String, public: Boolean = false, handler: Handler) = add("POST", path, public, handler)
    fun put(path: String, public: Boolean = false, handler: Handler) = add("PUT", path, public, handler)
    fun patch(path: String, public: Boolean = false, handler: Handler) = add("PATCH", path, public, handler)
    fun delete(path: String, public: Boolean = false, handler: Handler) = add("DELETE", path, public, handler)

    fun add(method: String, path: String, public: Boolean, handler: Handler) {
        routes.add(Route(method, path.trim('/').split('/'), public, handler))
    }

    fun match(method: String, path: String): Pair<Route, Map<String, String>>? {
        val segments = path.split('/')
        return routes.asSequence()
            .filter { it.method == method }
            .mapNotNull { route -> bind(route.pattern, segments)?.let { route to it } }
            .firstOrNull()
    }

    fun knowsPath(path: String): Boolean = routes.any { bind(it.pattern, path.split('/')) != null }

    private fun bind(pattern: List<String>, segments: List<String>): Map<String, String>? {
        if (pattern.size != segments.size) return null
        val params = mutableMapOf<String, String>()
        for ((p, s) in pattern.zip(segments)) {
            when {
                p.startsWith("{") && p.endsWith("}") -> params[p.substring(1, p.length - 1)] = s
                p != s -> return null
            }
        }
        return params
    }
}

/** One received request, as handlers see it. */
class Call(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Headers,
    val body: Any?,
    val pathParams: Map<String, String>,
    val store: Store,
) {
    var session: Session? = null

    val user: MutableMap<String, Any?>? get() = session?.let { store.userByUuid(it.userUuid) }

    @Suppress("UNCHECKED_CAST")
    val bodyMap: Map<String, Any?> get() = body as? Map<String, Any?> ?: emptyMap()

    fun bodyString(name: String): String? = bodyMap[name] as? String

    fun queryInt(name: String, default: Int): Int = query[name]?.toIntOrNull() ?: default

    /** Tokens of all Authorization headers, with or without the "bearer " prefix. */
    fun bearerTokens(): List<String> = headers.values("Authorization")
        .map { it.trim().removePrefix("bearer ").removePrefix("Bearer ").trim() }
        .filter { it.isNotEmpty() }

    fun error(status: Int, message: String, extra: Map<String, Any?> = emptyMap()) = Reply(
        status,
        mapOf(
            "message" to message,
            "statusCode" to status,
            "path" to "/$path",
            "timestamp" to Instant.ofEpochMilli(store.clock()).toString(),
        ) + extra
    )
}

/** [headers] go out as given; with a Content-Type among them a String body is sent as it is (e.g. HTML). */
class Reply(val status: Int, val body: Any? = null, val headers: Map<String, String> = emptyMap()) {
    companion object {
        fun ok(body: Any?) = Reply(200, body)
        fun created(body: Any?) = Reply(201, body)
        fun noContent() = Reply(204)
    }
}
