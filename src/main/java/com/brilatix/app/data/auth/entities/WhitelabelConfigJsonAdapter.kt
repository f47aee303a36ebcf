/*
 * Maps WhitelabelConfig to and from a JSON object with six optional keys. fromJson loops over the
 * keys and matches each against the options table by position. It stores each value in a local and
 * builds the object once the JSON object ends. toJson writes all six keys in the same order. Three
 * shared adapters cover the field types: one for strings, one for longs and one for booleans.
 */
package com.brilatix.app.data.auth.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class WhitelabelConfigJsonAdapter(
		moshi: Moshi
) : JsonAdapter<WhitelabelConfig>() {
	/**
	 * The order here fixes the indices 0 to 5 that fromJson matches on.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("brand", "brand_identifier",
			"id", "public", "uuid",
			"whitelabel_config_uuid")

	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
			String::class.java,
			emptySet(), "brand")

	/**
	 * javaObjectType asks for the boxed Long, so a JSON null reads as null instead of failing as a
	 * primitive would.
	 */
	private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
			Long::class.javaObjectType,
			emptySet(), "id")

	private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
			Boolean::class.javaObjectType,
			emptySet(), "public")

	override fun fromJson(reader: JsonReader): WhitelabelConfig {
		var _reader = reader
		var brand: String? = null
		var brandIdentifier: String? = null
		var id: Long? = null
		var isPublic: Boolean? = null
		var uuid: String? = null
		var whitelabelConfigUuid: String? = null
		_reader.beginObject()
		// No key is required. For example, {"id":7,"public":true,"x":1} gives id 7 and public
		// true, skips x, and leaves the other four fields null.
		while (_reader.hasNext()) {
			when (_reader.selectName(options)) {
				0 -> brand = stringAdapter.fromJson(_reader)

				1 -> brandIdentifier = stringAdapter.fromJson(_reader)

				2 -> id = longAdapter.fromJson(_reader)

				3 -> isPublic = booleanAdapter.fromJson(_reader)

				4 -> uuid = stringAdapter.fromJson(_reader)

				5 -> whitelabelConfigUuid = stringAdapter.fromJson(_reader)

				-1 -> {
					// Unknown name, skip it.
					_reader.skipName()
					_reader.skipValue()
				}
			}
		}
		_reader.endObject()
		return WhitelabelConfig(
				brand = brand,
				brandIdentifier = brandIdentifier,
				id = id,
				`public` = isPublic,
				uuid = uuid,
				whitelabelConfigUuid = whitelabelConfigUuid
		)
	}

	override fun toJson(writer: JsonWriter, value_: WhitelabelConfig?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("brand")
		stringAdapter.toJson(writer, value_.brand)
		writer.name("brand_identifier")
		stringAdapter.toJson(writer, value_.brandIdentifier)
		writer.name("id")
		longAdapter.toJson(writer, value_.id)
		writer.name("public")
		booleanAdapter.toJson(writer, value_.`public`)
		writer.name("uuid")
		stringAdapter.toJson(writer, value_.uuid)
		writer.name("whitelabel_config_uuid")
		stringAdapter.toJson(writer, value_.whitelabelConfigUuid)
		writer.endObject()
	}

	override fun toString(): String = buildString(38) {
		append("GeneratedJsonAdapter(").append("WhitelabelConfig").append(')')
	}
}
