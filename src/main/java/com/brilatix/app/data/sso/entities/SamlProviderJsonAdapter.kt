/*
 * Converts SamlProvider objects to and from JSON objects with ten snake_case string keys, for use
 * by Moshi. fromJson walks the object once and matches each key against the options table. It
 * reads every value through one shared nullable String adapter and clears one bit of a mask for
 * each key it sees. The mask then picks between the plain constructor and Kotlin's defaults
 * constructor, which is looked up by reflection once and cached. toJson writes all ten keys back
 * in the same order.
 */
package com.brilatix.app.data.sso.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class SamlProviderJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SamlProvider>() {
    /**
     * The capacity 34 is the exact length of the result: 21 characters for the prefix, 12 for the
     * class name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SamlProvider").append(')')
    }

    /**
     * The key order fixes the indexes selectName returns in fromJson, so uuid is 0 and
     * callback_uri is 9. Each index owns the mask bit 1 shl index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name",
            "idp_entity_id", "single_signon_service", "single_signout_service",
            "created_at", "updated_at", "issuer_id", "relay_state", "callback_uri")

    /**
     * One String adapter is shared by all ten fields, and it returns null for JSON null, so absent
     * or null values are not rejected.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "uuid")

    /**
     * Caches the reflective defaults constructor after its first lookup, and the volatile write
     * makes the cached value visible to other threads. Two threads racing here can only both look
     * up the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SamlProvider>? = null

    public override fun fromJson(reader: JsonReader): SamlProvider? = reader.run {
        beginObject()
        var uuid: String? = null
        var name: String? = null
        var idpEntityId: String? = null
        var singleSignonService: String? = null
        var singleSignoutService: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var issuerId: String? = null
        var relayState: String? = null
        var callbackUri: String? = null
        // All 32 bits start set, and a set bit among the low ten means that key was not seen. A
        // key that is present with JSON null still clears its bit, so null is passed instead of
        // the constructor default.
        var mask0 = -1
        while (hasNext()) {
            // A repeated key overwrites the earlier value, because each branch simply reassigns
            // its variable.
            when (selectName(options)) {
                0 -> {
                    uuid = stringAdapter.fromJson(this)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    name = stringAdapter.fromJson(this)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    idpEntityId = stringAdapter.fromJson(this)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    singleSignonService = stringAdapter.fromJson(this)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    singleSignoutService = stringAdapter.fromJson(this)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    createdAt = stringAdapter.fromJson(this)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    updatedAt = stringAdapter.fromJson(this)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    issuerId = stringAdapter.fromJson(this)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    relayState = stringAdapter.fromJson(this)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    callbackUri = stringAdapter.fromJson(this)
                    mask0 = mask0 and 0x200.inv()
                }

                -1 -> {
                    // Keys outside the options table return -1, and both the name and the value
                    // are dropped, so extra fields do not break parsing.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // 0xfffffc00 is -1 with only the low ten bits cleared. That happens only when all ten keys
        // appeared, so every argument is known and no defaults are needed.
        if (mask0 == 0xfffffc00.toInt()) {
            return@run SamlProvider(uuid, name, idpEntityId, singleSignonService,
                    singleSignoutService, createdAt, updatedAt, issuerId, relayState, callbackUri)
        } else {
            // Otherwise Kotlin's synthetic constructor is used, which takes the ten values plus
            // the mask and a marker. For example, a body with only uuid and name leaves mask0 at
            // 0xfffffffc, so the other eight parameters take their declared defaults.
            val localConstructor: Constructor<SamlProvider> = this@SamlProviderJsonAdapter.constructorRef ?:
                    SamlProvider::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@SamlProviderJsonAdapter.constructorRef = it }
            return@run localConstructor.newInstance(uuid, name,
                    idpEntityId, singleSignonService, singleSignoutService, createdAt, updatedAt,
                    issuerId, relayState, callbackUri, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: SamlProvider?) {
        // Null input throws instead of writing JSON null, so callers who want null output must
        // wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            // Keys are written in the same order as the options table. Whether null properties
            // appear in the output depends on the writer's serializeNulls setting.
            beginObject()
            name("uuid")
            stringAdapter.toJson(this, value_.uuid)
            name("name")
            stringAdapter.toJson(this, value_.name)
            name("idp_entity_id")
            stringAdapter.toJson(this, value_.idpEntityId)
            name("single_signon_service")
            stringAdapter.toJson(this, value_.singleSignonService)
            name("single_signout_service")
            stringAdapter.toJson(this, value_.singleSignoutService)
            name("created_at")
            stringAdapter.toJson(this, value_.createdAt)
            name("updated_at")
            stringAdapter.toJson(this, value_.updatedAt)
            name("issuer_id")
            stringAdapter.toJson(this, value_.issuerId)
            name("relay_state")
            stringAdapter.toJson(this, value_.relayState)
            name("callback_uri")
            stringAdapter.toJson(this, value_.callbackUri)
            endObject()
        }
    }
}
