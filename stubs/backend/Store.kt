/*
 * In-memory data of the backend stand-in (see BackendStandIn.kt): the seed's collections as
 * mutable maps and lists, plus the sessions (access and refresh tokens) issued at login/register.
 */
package com.brilatix.backend

import com.squareup.moshi.Moshi
import java.io.File
import java.security.SecureRandom
import java.util.Base64

class Session(
    val userUuid: String,
    var accessToken: String,
    var accessExpiresAt: Long,
    val refreshToken: String,
    val refreshExpiresAt: Long,
)

class Store(seed: Map<String, Any?>) {
    @Suppress("UNCHECKED_CAST")
    val data: MutableMap<String, Any?> = Json.mutableCopy(seed) as MutableMap<String, Any?>
    val sessions = mutableListOf<Session>()

    var clock: () -> Long = System::currentTimeMillis
    var accessTtlSeconds = 3600L
    var refreshTtlSeconds = 30L * 24 * 3600

    private val random = SecureRandom()

    @Suppress("UNCHECKED_CAST")
    fun list(name: String): MutableList<MutableMap<String, Any?>> =
        data.getOrPut(name) { mutableListOf<Any?>() } as MutableList<MutableMap<String, Any?>>

    @Suppress("UNCHECKED_CAST")
    fun obj(name: String): MutableMap<String, Any?> =
        data.getOrPut(name) { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>

    val users get() = list("users")
    val buildings get() = list("buildings")

    fun nextId(collection: String): Long =
        (list(collection).maxOfOrNull { (it["id"] as? Number)?.toLong() ?: 0L } ?: 0L) + 1

    fun userByEmail(email: String) = users.firstOrNull { (it["email"] as? String).equals(email.trim(), ignoreCase = true) }

    fun userByUuid(uuid: String) = users.firstOrNull { it["uuid"] == uuid }

    fun buildingByUuid(uuid: String) = buildings.firstOrNull { it["uuid"] == uuid }

    fun buildingById(id: Long) = buildings.firstOrNull { (it["id"] as? Number)?.toLong() == id }

    fun buildingsForDomain(domain: String) = buildings.filter { building ->
        (building["email_domains"] as? List<*>).orEmpty().any { (it as? String).equals(domain, ignoreCase = true) }
    }

    fun guestBuildings(brand: String): List<MutableMap<String, Any?>> {
        val uuids = obj("guest_buildings").entries.firstOrNull { it.key.equals(brand, ignoreCase = true) }?.value as? List<*>
        return uuids.orEmpty().mapNotNull { (it as? String)?.let(::buildingByUuid) }
    }

    @Suppress("UNCHECKED_CAST")
    fun localization(lang: String): Map<String, Any?> {
        val all = obj("localization")
        return (all[lang] ?: all[lang.substringBefore('-').substringBefore('_')] ?: all["en"]) as? Map<String, Any?> ?: emptyMap()
    }

    /**
     * Each token is 32 random bytes in unpadded base64url, 43 characters with no dots. Unlike a
     * JWT, it holds no claims, so its expiry is known only from its Session and from the
     * expires_in fields sent with it.
     */
    fun newToken(): String = ByteArray(32).also(random::nextBytes).let(Base64.getUrlEncoder().withoutPadding()::encodeToString)

    fun openSession(userUuid: String): Session {
        val now = clock()
        return Session(userUuid, newToken(), now + accessTtlSeconds * 1000, newToken(), now + refreshTtlSeconds * 1000)
            .also { sessions.add(it) }
    }

    fun sessionForAccessToken(token: String): Session? =
        sessions.firstOrNull { it.accessToken == token && it.accessExpiresAt > clock() }

    /** Gives the session of a live refresh token a new access token; null for an unknown or expired one. */
    fun refresh(refreshToken: String): Session? {
        val session = sessions.firstOrNull { it.refreshToken == refreshToken && it.refreshExpiresAt > clock() } ?: return null
        session.accessToken = newToken()
        session.accessExpiresAt = clock() + accessTtlSeconds * 1000
        return session
    }

    fun revoke(token: String) {
        sessions.removeAll { it.accessToken == token || it.refreshToken == token }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun load(seed: File): Store = Store(Json.parse(seed.readText()) as Map<String, Any?>)
    }
}

/** JSON through Moshi's built-in Object adapter: maps, lists, strings, booleans; whole numbers read as Long. */
object Json {
    private val adapter = Moshi.Builder().build().adapter(Any::class.java)

    fun parse(text: String): Any? = mutableCopy(adapter.fromJson(text))

    fun write(value: Any?): String = adapter.toJson(value)

    /**
     * Moshi's Object adapter reads every JSON number as a Double. This turns whole ones below
     * 9.0E15 in magnitude into Long, so 3.0 becomes 3 while 2.5 and 1.0E16 stay Double. Map keys
     * become strings, and maps and lists become mutable copies.
     */
    fun mutableCopy(value: Any?): Any? = when (value) {
        is Map<*, *> -> value.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key.toString() to mutableCopy(it.value) }
        is List<*> -> value.mapTo(ArrayList()) { mutableCopy(it) }
        is Double -> if (value % 1.0 == 0.0 && Math.abs(value) < 9.0E15) value.toLong() else value
        else -> value
    }
}
