/*
 * Turns an SSO domain-provider JSON object into SsoDomainProvider and back, using one delegate
 * adapter per property type, each built once from the given Moshi. fromJson records in a bitmask
 * which of the five known keys it met. If all five appeared, it calls the normal constructor.
 * Otherwise it passes the mask to the Kotlin default-argument constructor, which it looks up by
 * reflection and caches, so absent properties take their declared defaults. toJson writes the same
 * five keys in a fixed order.
 */
package com.brilatix.app.data.sso.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SsoDomainProviderJsonAdapter(moshi: Moshi) : JsonAdapter<SsoDomainProvider>() {
    /**
     * The index order here must match the branches of fromJson: selectName returns 0 for "domain"
     * through 4 for "saml_providers", and -1 for any other key.
     */
    private val options = JsonReader.Options.of(
        "domain",
        "transaction_uuid",
        "sso_required",
        "oidc_providers",
        "saml_providers"
    )
    /**
     * Shared by domain and transaction_uuid.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "domain")
    private val booleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "ssoRequired")
    private val oidcProvidersAdapter = moshi.adapter<List<OIDCProvider>>(
        Types.newParameterizedType(List::class.java, OIDCProvider::class.java),
        emptySet(),
        "oidcProviders"
    )
    private val samlProvidersAdapter = moshi.adapter<List<SamlProvider>>(
        Types.newParameterizedType(List::class.java, SamlProvider::class.java),
        emptySet(),
        "samlProviders"
    )

    /**
     * Filled on the first decode that has a missing key. Concurrent first calls may each look the
     * constructor up, and whichever write lands last is kept.
     */
    @Volatile
    private var constructorRef: Constructor<SsoDomainProvider>? = null

    override fun fromJson(reader: JsonReader): SsoDomainProvider {
        var domain: String? = null
        var transactionUuid: String? = null
        var ssoRequired: Boolean? = null
        var oidcProviders: List<OIDCProvider>? = null
        var samlProviders: List<SamlProvider>? = null
        // One cleared bit per property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    domain = stringAdapter.fromJson(reader)
                    // A key given as JSON null still clears its bit, so null is passed instead of
                    // the property's default. A repeated key overwrites the earlier value.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    transactionUuid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    ssoRequired = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    oidcProviders = oidcProvidersAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    samlProviders = samlProvidersAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared, meaning every key was seen. Example: if only
        // domain and sso_required are present, the mask is -1 and ~1 and ~4 = -6, which takes the
        // else branch.
        if (mask0 == -32) {
            return SsoDomainProvider(
                domain = domain,
                transactionUuid = transactionUuid,
                ssoRequired = ssoRequired,
                oidcProviders = oidcProviders,
                samlProviders = samlProviders
            )
        } else {
            // Missing properties fall back to their declared defaults via the synthetic constructor
            val localConstructor: Constructor<SsoDomainProvider> = this.constructorRef
                ?: SsoDomainProvider::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask fills the Int parameter and the trailing null fills the marker parameter. A
            // set bit tells the constructor to use the default for that position, so with -6 only
            // transactionUuid, oidcProviders and samlProviders are defaulted.
            return localConstructor.newInstance(
                domain,
                transactionUuid,
                ssoRequired,
                oidcProviders,
                samlProviders,
                mask0,
                null
            )
        }
    }

    /**
     * Rejects a null value outright. Every property is handed to its adapter even when it is null.
     */
    override fun toJson(writer: JsonWriter, value: SsoDomainProvider?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("domain")
        stringAdapter.toJson(writer, value.domain)
        writer.name("transaction_uuid")
        stringAdapter.toJson(writer, value.transactionUuid)
        writer.name("sso_required")
        booleanAdapter.toJson(writer, value.ssoRequired)
        writer.name("oidc_providers")
        oidcProvidersAdapter.toJson(writer, value.oidcProviders)
        writer.name("saml_providers")
        samlProvidersAdapter.toJson(writer, value.samlProviders)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SsoDomainProvider)"
}
