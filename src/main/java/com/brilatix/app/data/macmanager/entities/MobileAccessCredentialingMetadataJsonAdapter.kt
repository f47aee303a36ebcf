/*
 * Converts MobileAccessCredentialingMetadata to and from JSON with Moshi, mapping eleven
 * snake_case keys onto the class's properties. Reading walks the object once and matches each key
 * against a prebuilt option table. Each value is decoded with one of three delegate adapters, and
 * a bit is cleared in a mask for every property seen. When the object ends, the mask decides how
 * to build the result: if all eleven keys appeared, the plain constructor is called; otherwise a
 * cached reflective call to the default-argument constructor lets absent keys keep the class's
 * declared defaults. Writing always emits all eleven keys in one fixed order.
 */
package com.brilatix.app.data.macmanager.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import onboarding.OnboardingFlowType
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class MobileAccessCredentialingMetadataJsonAdapter(moshi: Moshi) :
    JsonAdapter<MobileAccessCredentialingMetadata>() {
    /**
     * Key order here fixes the index selectName returns in fromJson and the bit each index clears,
     * so inserting or reordering a name shifts every later branch; note that
     * request_credentials_message feeds the property noCredentialsMessage.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("onboarding_flow_type",
            "request_credentials_message", "show_request_access_button", "access_token",
            "server_name", "config_name", "site_name", "base_url", "origo_uuid",
            "application_id", "card_image_url")

    private val onboardingFlowTypeAdapter: JsonAdapter<OnboardingFlowType?> =
            moshi.adapter(OnboardingFlowType::class.java, emptySet(), "onboardingFlowType")

    /**
     * One nullable String adapter decodes and encodes all nine string-valued properties, not only
     * the one named in the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "noCredentialsMessage")

    /**
     * Looked up by the boxed Boolean type so a JSON null decodes to a null showRequestAccessButton
     * instead of failing as a primitive would.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showRequestAccessButton")

    @Volatile
    private var constructorRef: Constructor<MobileAccessCredentialingMetadata>? = null

    override fun fromJson(reader: JsonReader): MobileAccessCredentialingMetadata {
        var onboardingFlowType: OnboardingFlowType? = null
        var noCredentialsMessage: String? = null
        var showRequestAccessButton: Boolean? = null
        var accessToken: String? = null
        var serverName: String? = null
        var configName: String? = null
        var siteName: String? = null
        var baseUrl: String? = null
        var origoUuid: String? = null
        var applicationId: String? = null
        var cardImageUrl: String? = null
        // All bits start set, and the key at option index n clears bit n, so any bit still set
        // among the low eleven marks a property the input never supplied.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the option table are dropped together with their whole value,
                    // nested objects included, so extra fields do not by themselves fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // onboardingFlowType
                    onboardingFlowType = onboardingFlowTypeAdapter.fromJson(reader)
                    // A key present with an explicit null still clears its bit, so the property
                    // becomes null rather than its default; a repeated key overwrites the earlier
                    // value and clears the same bit again.
                    mask0 = mask0 and (1).inv()
                }
                1 -> {
                    // noCredentialsMessage
                    noCredentialsMessage = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (2).inv()
                }
                2 -> {
                    // showRequestAccessButton
                    showRequestAccessButton = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and (4).inv()
                }
                3 -> {
                    // accessToken
                    accessToken = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (8).inv()
                }
                4 -> {
                    // serverName
                    serverName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (16).inv()
                }
                5 -> {
                    // configName
                    configName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (32).inv()
                }
                6 -> {
                    // siteName
                    siteName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (64).inv()
                }
                7 -> {
                    // baseUrl
                    baseUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (128).inv()
                }
                8 -> {
                    // origoUuid
                    origoUuid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (256).inv()
                }
                9 -> {
                    // applicationId
                    applicationId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (512).inv()
                }
                10 -> {
                    // cardImageUrl
                    cardImageUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1024).inv()
                }
            }
        }
        reader.endObject()
        // -2048 is -1 with bits 0 through 10 cleared, meaning every key was seen and no default is
        // needed. Example: input with only site_name and base_url clears bits 64 and 128, giving
        // -193, which takes the else branch.
        if (mask0 == -2048) {
            return MobileAccessCredentialingMetadata(
                    onboardingFlowType = onboardingFlowType,
                    noCredentialsMessage = noCredentialsMessage,
                    showRequestAccessButton = showRequestAccessButton,
                    accessToken = accessToken,
                    serverName = serverName,
                    configName = configName,
                    siteName = siteName,
                    baseUrl = baseUrl,
                    origoUuid = origoUuid,
                    applicationId = applicationId,
                    cardImageUrl = cardImageUrl
            )
        } else {
            // The parameter list must match the default-argument constructor exactly: the eleven
            // property types in declaration order, boxed Boolean included, then the Int mask and
            // the marker; any change to the class's properties must be mirrored here and in
            // newInstance below.
            val localConstructor: Constructor<MobileAccessCredentialingMetadata> =
                    this.constructorRef ?:
                            MobileAccessCredentialingMetadata::class.java.getDeclaredConstructor(
                                    OnboardingFlowType::class.java, String::class.java,
                                    java.lang.Boolean::class.java, String::class.java, String::class.java,
                                    String::class.java, String::class.java, String::class.java,
                                    String::class.java, String::class.java, String::class.java,
                                    Int::class.javaPrimitiveType,
                                    DefaultConstructorMarker::class.java).also {
                                        // Storing the lookup lets later partial reads skip
                                        // reflection; two threads racing here may each look it up,
                                        // and either stored reference works.
                                        this.constructorRef = it
                                    }
            // The mask is passed through unchanged, so each bit still set tells the constructor to
            // use that parameter's declared default and ignore the null passed in its slot.
            return localConstructor.newInstance(
                    onboardingFlowType,
                    noCredentialsMessage,
                    showRequestAccessButton,
                    accessToken,
                    serverName,
                    configName,
                    siteName,
                    baseUrl,
                    origoUuid,
                    applicationId,
                    cardImageUrl,
                    mask0,
                    /*DefaultConstructorMarker*/null
            )
        }
    }

    /**
     * Every key is written even when its property is null; whether null entries actually appear in
     * the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: MobileAccessCredentialingMetadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("onboarding_flow_type")
        onboardingFlowTypeAdapter.toJson(writer, value_.onboardingFlowType)
        writer.name("request_credentials_message")
        stringAdapter.toJson(writer, value_.noCredentialsMessage)
        writer.name("show_request_access_button")
        booleanAdapter.toJson(writer, value_.showRequestAccessButton)
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("server_name")
        stringAdapter.toJson(writer, value_.serverName)
        writer.name("config_name")
        stringAdapter.toJson(writer, value_.configName)
        writer.name("site_name")
        stringAdapter.toJson(writer, value_.siteName)
        writer.name("base_url")
        stringAdapter.toJson(writer, value_.baseUrl)
        writer.name("origo_uuid")
        stringAdapter.toJson(writer, value_.origoUuid)
        writer.name("application_id")
        stringAdapter.toJson(writer, value_.applicationId)
        writer.name("card_image_url")
        stringAdapter.toJson(writer, value_.cardImageUrl)
        writer.endObject()
    }

    /**
     * The builder capacity of 55 is the exact result length: 21 characters of prefix, 33 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(55) {
            append("GeneratedJsonAdapter(").append("MobileAccessCredentialingMetadata")
            append(')')
        }
    }
}
