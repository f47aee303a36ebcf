/*
 * Converts Organization to and from JSON by handing each value to a Moshi adapter picked by its
 * type: primitive long for id, shared string and boxed Int adapters for the flat fields, and the
 * adapters Moshi resolves for the nested config and vertical objects. fromJson keeps one local per
 * property, fills it as keys arrive, and builds the Organization after endObject. toJson writes
 * all eighteen keys in the options order.
 */
package com.brilatix.livesafe.data.organizations.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrganizationJsonAdapter(moshi: Moshi) : JsonAdapter<Organization>() {

    /**
     * Positions in this list are the indices selectName returns and the when branches rely on, so
     * inserting or reordering a name shifts every later field; e.g. config is 16 and vertical is
     * 17.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "uuid",
        "external_id",
        "app_config_id",
        "base_url",
        "owner_type",
        "owner_id",
        "vertical_id",
        "payment_gateway_id",
        "payment_receiver_id",
        "vertical_adapter_id",
        "enabled",
        "alt_building_uuid",
        "created_at",
        "updated_at",
        "deleted_at",
        "config",
        "vertical"
    )

    /**
     * Bound to the primitive long type, which Long always has, so the !! cannot fail; the id label
     * only names the property in error messages.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(),
        "id"
    )
    /**
     * Shared by all eight string properties despite its uuid label.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uuid")
    /**
     * Uses the boxed Integer type to match the nullable Int properties; shared by all seven of
     * them.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "appConfigId")
    /**
     * Nested objects are decoded by whichever adapter moshi holds for the class, so config parsing
     * follows OrganizationConfig's own rules.
     */
    private val organizationConfigAdapter: JsonAdapter<OrganizationConfig?> =
        moshi.adapter(OrganizationConfig::class.java, emptySet(), "config")
    private val organizationVerticalAdapter: JsonAdapter<OrganizationVertical?> =
        moshi.adapter(OrganizationVertical::class.java, emptySet(), "vertical")

    override fun fromJson(reader: JsonReader): Organization {
        reader.beginObject()

        // id is held as a nullable Long so that a key which never appears can be detected after
        // the loop and reported by missingProperty.
        var id: Long? = null
        var uuid: String? = null
        var externalId: String? = null
        var appConfigId: Int? = null
        var baseUrl: String? = null
        var ownerType: String? = null
        var ownerId: Int? = null
        var verticalId: Int? = null
        var paymentGatewayId: Int? = null
        var paymentReceiverId: Int? = null
        var verticalAdapterId: Int? = null
        var enabled: Int? = null
        var altBuildingUuid: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var deletedAt: String? = null
        var config: OrganizationConfig? = null
        var vertical: OrganizationVertical? = null
        // Keys may arrive in any order; a key repeated in the input overwrites the earlier value,
        // so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null result from the long adapter becomes the Util.unexpectedNull error,
                    // which names both the property and the JSON key.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id",
                        reader
                    )
                }
                1 -> uuid = stringAdapter.fromJson(reader)
                2 -> externalId = stringAdapter.fromJson(reader)
                3 -> appConfigId = integerAdapter.fromJson(reader)
                4 -> baseUrl = stringAdapter.fromJson(reader)
                5 -> ownerType = stringAdapter.fromJson(reader)
                6 -> ownerId = integerAdapter.fromJson(reader)
                7 -> verticalId = integerAdapter.fromJson(reader)
                8 -> paymentGatewayId = integerAdapter.fromJson(reader)
                9 -> paymentReceiverId = integerAdapter.fromJson(reader)
                10 -> verticalAdapterId = integerAdapter.fromJson(reader)
                11 -> enabled = integerAdapter.fromJson(reader)
                12 -> altBuildingUuid = stringAdapter.fromJson(reader)
                13 -> createdAt = stringAdapter.fromJson(reader)
                14 -> updatedAt = stringAdapter.fromJson(reader)
                15 -> deletedAt = stringAdapter.fromJson(reader)
                16 -> config = organizationConfigAdapter.fromJson(reader)
                17 -> vertical = organizationVerticalAdapter.fromJson(reader)
                -1 -> { // Unknown name, skip it.
                    // The unmatched name is still pending after selectName, so it and its value,
                    // nested containers included, are consumed; e.g. an unknown "notes" key is
                    // dropped without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction runs only after endObject; a missing id throws here, while every other
        // absent key passes null, e.g. {"id": 7} alone yields id 7 and seventeen nulls.
        return Organization(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            uuid = uuid,
            externalId = externalId,
            appConfigId = appConfigId,
            baseUrl = baseUrl,
            ownerType = ownerType,
            ownerId = ownerId,
            verticalId = verticalId,
            paymentGatewayId = paymentGatewayId,
            paymentReceiverId = paymentReceiverId,
            verticalAdapterId = verticalAdapterId,
            enabled = enabled,
            altBuildingUuid = altBuildingUuid,
            createdAt = createdAt,
            updatedAt = updatedAt,
            deletedAt = deletedAt,
            config = config,
            vertical = vertical
        )
    }

    /**
     * A null Organization throws NullPointerException; callers that need JSON null must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Organization?) {
        if (value == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written, null properties included; whether those appear as null or are left
        // out depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("external_id")
        stringAdapter.toJson(writer, value.externalId)
        writer.name("app_config_id")
        integerAdapter.toJson(writer, value.appConfigId)
        writer.name("base_url")
        stringAdapter.toJson(writer, value.baseUrl)
        writer.name("owner_type")
        stringAdapter.toJson(writer, value.ownerType)
        writer.name("owner_id")
        integerAdapter.toJson(writer, value.ownerId)
        writer.name("vertical_id")
        integerAdapter.toJson(writer, value.verticalId)
        writer.name("payment_gateway_id")
        integerAdapter.toJson(writer, value.paymentGatewayId)
        writer.name("payment_receiver_id")
        integerAdapter.toJson(writer, value.paymentReceiverId)
        writer.name("vertical_adapter_id")
        integerAdapter.toJson(writer, value.verticalAdapterId)
        writer.name("enabled")
        integerAdapter.toJson(writer, value.enabled)
        writer.name("alt_building_uuid")
        stringAdapter.toJson(writer, value.altBuildingUuid)
        writer.name("created_at")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("updated_at")
        stringAdapter.toJson(writer, value.updatedAt)
        writer.name("deleted_at")
        stringAdapter.toJson(writer, value.deletedAt)
        writer.name("config")
        organizationConfigAdapter.toJson(writer, value.config)
        writer.name("vertical")
        organizationVerticalAdapter.toJson(writer, value.vertical)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Organization)"
    }
}
