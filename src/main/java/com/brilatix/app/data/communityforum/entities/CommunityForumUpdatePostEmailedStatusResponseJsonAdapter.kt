/*
 * Converts between a five-key JSON object and CommunityForumUpdatePostEmailedStatusResponse.
 * Reading matches each key against a fixed name table and decodes the two numeric fields with one
 * Long adapter and the three text fields with one String adapter. It also records in a bit mask
 * which keys appeared. When all five appear, the primary constructor is called directly; otherwise
 * a defaults-aware constructor is looked up once, cached and given the mask, so absent properties
 * take their declared defaults. Writing emits all five keys in a fixed order.
 */
package com.brilatix.app.data.communityforum.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommunityForumUpdatePostEmailedStatusResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CommunityForumUpdatePostEmailedStatusResponse>() {
    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "post_id", "sender_uuid", "updated_at",
        "created_at"
    )

    /**
     * id and post_id share this adapter.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "id")

    /**
     * sender_uuid, updated_at and created_at all share this adapter.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "senderUuid")

    @Volatile
    private var constructorRef: Constructor<CommunityForumUpdatePostEmailedStatusResponse>? = null

    override fun fromJson(reader: JsonReader): CommunityForumUpdatePostEmailedStatusResponse? {
        var id: Long? = null
        var postId: Long? = null
        var senderUuid: String? = null
        var updatedAt: String? = null
        var createdAt: String? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A repeated key overwrites the earlier value, and clearing its bit again changes
                // nothing.
                0 -> {
                    id = this.longAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    postId = this.longAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    senderUuid = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    updatedAt = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    createdAt = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // An unknown key is skipped together with its value and leaves the mask
                    // untouched.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with its low five bits cleared, meaning every key was seen. For example, JSON
        // with only id and post_id gives -1 & ~0x1 & ~0x2 = -4, so the else branch runs with 0x4,
        // 0x8 and 0x10 still set for the three absent strings.
        if (mask0 == -32) {
            return CommunityForumUpdatePostEmailedStatusResponse(
                id = id,
                postId = postId,
                senderUuid = senderUuid,
                updatedAt = updatedAt,
                createdAt = createdAt,
            )
        } else {
            // Missing properties take their default values through the synthetic constructor.
            val localConstructor: Constructor<CommunityForumUpdatePostEmailedStatusResponse> =
                this.constructorRef ?: CommunityForumUpdatePostEmailedStatusResponse::class.java.getDeclaredConstructor(
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask fills the Int slot, and each set bit makes its property take its default.
            return localConstructor.newInstance(
                id,
                postId,
                senderUuid,
                updatedAt,
                createdAt,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CommunityForumUpdatePostEmailedStatusResponse?) {
        if (value == null) {
            // This adapter does not write null itself; the message points callers to nullSafe().
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")

        // Keys are written in the same order as options, each followed by its property through the
        // shared adapter.
        this.longAdapter.toJson(writer, value.id)
        writer.name("post_id")

        this.longAdapter.toJson(writer, value.postId)
        writer.name("sender_uuid")

        this.stringAdapter.toJson(writer, value.senderUuid)
        writer.name("updated_at")

        this.stringAdapter.toJson(writer, value.updatedAt)
        writer.name("created_at")

        this.stringAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }

    override fun toString(): String = buildString(67) {
        append("GeneratedJsonAdapter(")
        append("CommunityForumUpdatePostEmailedStatusResponse")
        append(')')
    }
}
