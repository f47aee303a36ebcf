/*
 * Converts the top-level InitDataResponse to and from a JSON object with seven keys. Four keys
 * hold strings (session_token, jwt_token, brand, initial_route) and three hold nested objects
 * (theme, user, building). The nested values are handed to adapters fetched from the Moshi
 * instance when this adapter is created, so their parsing rules live in those adapters. Reading
 * records the keys present in a seven-bit mask, which picks between the plain constructor and the
 * defaults constructor. Writing emits all seven keys in a fixed order.
 */
package com.brilatix.app.data.webidentity.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class InitDataResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InitDataResponse>() {
    /**
     * Position in this list is both the selectName index and the mask bit, from session_token at
     * bit 0 to building at bit 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("session_token", "jwt_token",
        "brand", "initial_route", "theme", "user", "building")

    /**
     * One String adapter serves all four string keys; the last argument is only the name passed
     * with the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "sessionToken")

    private val themeAdapter: JsonAdapter<InitDataResponseTheme> =
        moshi.adapter(InitDataResponseTheme::class.java, emptySet(), "theme")

    private val userAdapter: JsonAdapter<InitDataResponseUser> =
        moshi.adapter(InitDataResponseUser::class.java, emptySet(), "user")

    private val buildingAdapter: JsonAdapter<InitDataResponseBuilding> =
        moshi.adapter(InitDataResponseBuilding::class.java, emptySet(), "building")

    /**
     * Filled on the first response with a missing key and reused after that. Its parameter types
     * below mirror the primary constructor, followed by the int mask and marker that Kotlin adds
     * to the defaults constructor, so they must change whenever the class does.
     */
    @Volatile
    private var constructorRef: Constructor<InitDataResponse>? = null

    /**
     * 38 is the exact length: 21 for the prefix, 16 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("InitDataResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): InitDataResponse? {
        // Throws if the next token is not the start of an object.
        reader.beginObject()
        var sessionToken: String? = null
        var jwtToken: String? = null
        var brand: String? = null
        var initialRoute: String? = null
        var theme: InitDataResponseTheme? = null
        var user: InitDataResponseUser? = null
        var building: InitDataResponseBuilding? = null
        var mask0: Int = -1
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options. Such pairs are skipped whole, so
            // extra keys do not fail the read.
            when (reader.selectName(options)) {
                0 -> {
                    sessionToken = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    jwtToken = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    brand = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    initialRoute = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    theme = themeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    user = userAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    building = buildingAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 has bits 0 to 6 clear, which is reached only when all seven keys appeared,
        // even if some held null. If only jwt_token is missing the mask is 0xffffff82, and bit 1
        // makes the defaults constructor use jwtToken's declared default.
        return if (mask0 == 0xffffff80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            InitDataResponse(sessionToken, jwtToken, brand, initialRoute, theme, user, building)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<InitDataResponse> = this.constructorRef ?:
                InitDataResponse::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    InitDataResponseTheme::class.java, InitDataResponseUser::class.java,
                    InitDataResponseBuilding::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                sessionToken,
                jwtToken,
                brand,
                initialRoute,
                theme,
                user,
                building,
                mask0,
                null as DefaultConstructorMarker?)
        }
    }

    /**
     * Nested properties are written by the same adapters used for reading them, so each key's
     * output shape matches what fromJson accepts.
     */
    override fun toJson(writer: JsonWriter, value_: InitDataResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("session_token")
        stringAdapter.toJson(writer, value_.sessionToken)
        writer.name("jwt_token")
        stringAdapter.toJson(writer, value_.jwtToken)
        writer.name("brand")
        stringAdapter.toJson(writer, value_.brand)
        writer.name("initial_route")
        stringAdapter.toJson(writer, value_.initialRoute)
        writer.name("theme")
        themeAdapter.toJson(writer, value_.theme)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("building")
        buildingAdapter.toJson(writer, value_.building)
        writer.endObject()
    }
}
