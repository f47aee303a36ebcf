/*
 * Reads and writes CommunityForumUpdatePostEmailedStatusBody as a JSON object with one key,
 * post_uuid. fromJson records in a one-bit mask whether that key appeared and uses it to pick the
 * plain constructor or the defaults-applying one. toJson always writes the key.
 */
package com.brilatix.app.data.communityforum.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommunityForumUpdatePostEmailedStatusBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CommunityForumUpdatePostEmailedStatusBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("post_uuid")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "postUuid")

    @Volatile
    private var constructorRef: Constructor<CommunityForumUpdatePostEmailedStatusBody>? = null

    override fun fromJson(reader: JsonReader): CommunityForumUpdatePostEmailedStatusBody {
        var postUuid: String? = null
        // Bit 0 clears when post_uuid is read; any other key is skipped and leaves the mask
        // unchanged.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    postUuid = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means post_uuid was present, even with a null value, so that value is passed
        // in unchanged.
        if (mask == 0xfffffffe.toInt()) {
            return CommunityForumUpdatePostEmailedStatusBody(
                    postUuid = postUuid
            )
        } else {
            // With the key absent the mask stays -1, so bit 0 is set and the constructor
            // substitutes the empty-string default for postUuid; the constructor is looked up once
            // and then cached.
            val localConstructor: Constructor<CommunityForumUpdatePostEmailedStatusBody> =
                    this.constructorRef ?: CommunityForumUpdatePostEmailedStatusBody::class.java.getDeclaredConstructor(String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            return localConstructor.newInstance(postUuid,
                    mask,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CommunityForumUpdatePostEmailedStatusBody?) {
        // Null objects are rejected; wrap the adapter with nullSafe() to write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("post_uuid")
        stringAdapter.toJson(writer, value.postUuid)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CommunityForumUpdatePostEmailedStatusBody)"
    }
}
