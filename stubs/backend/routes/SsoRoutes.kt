/*
 * Backend stand-in routes for SsoApi (the SSO set-up of an email domain and the sign-in exchange)
 * and for the identity provider pages the SSO web view opens. Each domain lookup issues a
 * transaction; the provider page's link signs that transaction in and redirects to the app's
 * redirect_uri; api/v2/sso/authenticate then trades a signed-in transaction for a session, once.
 */
package com.brilatix.backend.routes

import com.brilatix.backend.Call
import com.brilatix.backend.Reply
import com.brilatix.backend.RouteRegistry
import com.brilatix.backend.RouteSet
import java.net.URLEncoder
import java.time.Instant
import java.util.UUID

object SsoRoutes : RouteSet {

    private const val PROVIDER_PAGE = "api/sso/v1/sso/{kind}/{providerUuid}"

    override fun register(routes: RouteRegistry) {
        routes.get("api/sso/domains/{domain}", public = true, handler = ::domain)
        routes.get(PROVIDER_PAGE, public = true, handler = ::providerPage)
        routes.get("$PROVIDER_PAGE/authorize", public = true, handler = ::authorize)
        routes.post("api/v2/sso/authenticate", public = true, handler = ::authenticate)
    }

    /** Answers SsoDomainProvider for a domain with providers (404 otherwise), with a new transaction. */
    private fun domain(call: Call): Reply {
        val domain = call.pathParams.getValue("domain").lowercase()
        val setup = domainSetup(call, domain) ?: return call.error(404, "No SSO providers for $domain")
        val transactionUuid = UUID.randomUUID().toString()
        call.store.list("sso_transactions").add(
            mutableMapOf("uuid" to transactionUuid, "domain" to domain, "authorized" to false, "used" to false)
        )
        return Reply.ok(
            mapOf(
                "domain" to domain,
                "transaction_uuid" to transactionUuid,
                "sso_required" to setup["sso_required"],
                "oidc_providers" to providers(setup, "oidc").map { it - "client_secret" },
                "saml_providers" to providers(setup, "saml"),
            )
        )
    }

    /** The provider's sign-in page: an HTML page whose link signs the transaction in. */
    private fun providerPage(call: Call): Reply {
        val (transaction, provider) = checkRequest(call) ?: return call.error(400, "Unknown transaction or provider")
        val link = "/${call.path}/authorize?transaction_uuid=${encode(transaction["uuid"])}" +
            "&redirect_uri=${encode(call.query["redirect_uri"])}"
        val name = provider["name"] ?: "Identity provider"
        val html = """
            <html><head><title>$name</title></head>
            <body><h1>$name</h1><p>Sign in to ${transaction["domain"]}</p>
            <a id="sign_in" href="$link">Sign in</a></body></html>
        """.trimIndent()
        return Reply(200, html, mapOf("Content-Type" to "text/html; charset=utf-8"))
    }

    /** Signs the transaction in at the provider and sends the browser to the app's redirect_uri. */
    private fun authorize(call: Call): Reply {
        val (transaction, provider) = checkRequest(call) ?: return call.error(400, "Unknown transaction or provider")
        transaction["authorized"] = true
        transaction["provider_uuid"] = provider["uuid"]
        val redirectUri = call.query.getValue("redirect_uri")
        val separator = if ('?' in redirectUri) '&' else '?'
        return Reply(302, null, mapOf("Location" to "$redirectUri${separator}transaction_uuid=${encode(transaction["uuid"])}"))
    }

    /**
     * Takes email and transaction_uuid (query), answers SsoAuthenticateV2. The transaction must be
     * signed in, unused and of the email's domain; a user the domain doesn't know yet is created.
     */
    private fun authenticate(call: Call): Reply {
        val store = call.store
        val email = call.query["email"]?.trim()
        val transactionUuid = call.query["transaction_uuid"]
        if (email.isNullOrEmpty() || transactionUuid.isNullOrEmpty()) return call.error(400, "email and transaction_uuid are required")
        val transaction = store.list("sso_transactions").firstOrNull { it["uuid"] == transactionUuid }
        if (transaction == null || transaction["authorized"] != true || transaction["used"] == true) {
            return call.error(401, "The SSO transaction is not signed in")
        }
        val domain = email.substringAfter('@').lowercase()
        if (domain != transaction["domain"]) return call.error(403, "The email is not of the transaction's domain")
        transaction["used"] = true
        val user = store.userByEmail(email) ?: mutableMapOf<String, Any?>(
            "id" to store.nextId("users"),
            "uuid" to UUID.randomUUID().toString(),
            "email" to email,
            "confirmed" to 1,
            "test" to 0,
            "hqo" to false,
            "created_at" to Instant.ofEpochMilli(store.clock()).toString(),
            "company_uuid" to null,
            "building_uuids" to store.buildingsForDomain(domain).map { it["uuid"] }.toMutableList(),
            "roles" to mutableListOf<Any?>(),
        ).also { store.users.add(it) }
        val session = store.openSession(user["uuid"] as String)
        val now = store.clock()
        return Reply.ok(
            mapOf(
                "email" to user["email"],
                "uuid" to user["uuid"],
                "token" to session.accessToken,
                "expires_in" to (session.accessExpiresAt - now + 999) / 1000,
                "refresh_token" to mapOf("token" to session.refreshToken, "expires_in" to (session.refreshExpiresAt - now + 999) / 1000),
            )
        )
    }

    /** The open transaction and the provider (of the path's kind, in the transaction's domain) a provider page names. */
    private fun checkRequest(call: Call): Pair<MutableMap<String, Any?>, Map<String, Any?>>? {
        if (call.query["redirect_uri"].isNullOrEmpty()) return null
        val transaction = call.store.list("sso_transactions")
            .firstOrNull { it["uuid"] == call.query["transaction_uuid"] && it["used"] != true } ?: return null
        val setup = domainSetup(call, transaction["domain"] as String) ?: return null
        val provider = providers(setup, call.pathParams.getValue("kind"))
            .firstOrNull { it["uuid"] == call.pathParams["providerUuid"] } ?: return null
        return transaction to provider
    }

    @Suppress("UNCHECKED_CAST")
    private fun domainSetup(call: Call, domain: String): Map<String, Any?>? =
        call.store.obj("sso_domains").entries.firstOrNull { it.key.equals(domain, ignoreCase = true) }?.value as? Map<String, Any?>

    @Suppress("UNCHECKED_CAST")
    private fun providers(setup: Map<String, Any?>, kind: String): List<Map<String, Any?>> =
        setup["${kind}_providers"] as? List<Map<String, Any?>> ?: emptyList()

    private fun encode(value: Any?) = URLEncoder.encode(value?.toString().orEmpty(), "UTF-8")
}
