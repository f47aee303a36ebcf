/*
 * Reads and writes CommunityForumPostReply as a JSON object, sharing one adapter per value type
 * across the fields of that type. fromJson fills local variables from recognised keys and tracks
 * in a bitmask which keys appeared. If all nine appeared it calls the normal constructor;
 * otherwise it passes the mask to Kotlin's defaults constructor, so absent keys get the class's
 * default values. That constructor is looked up once by reflection and cached. toJson writes all
 * nine keys in a fixed order.
 */
package com.brilatix.app.data.communityforum.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CommunityForumPostReplyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CommunityForumPostReply>() {
    /**
     * Each name's position is the index selectName returns and the bit its branch clears, so
     * reordering this list means changing both the when branches and the masks.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "uuid",
            "sender_uuid",
            "post_id",
            "body",
            "created_at",
            "updated_at",
            "deleted_at",
            "senderInfo")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "uuid")

    private val nullableCommunityForumPostSenderInfoAdapter: JsonAdapter<CommunityForumPostSenderInfo?> = moshi.adapter(CommunityForumPostSenderInfo::class.java,
            emptySet(), "senderInfo")

    /**
     * Volatile so a constructor stored by one thread is seen by others; concurrent first calls may
     * each look it up before one is stored.
     */
    @Volatile
    private var constructorRef: Constructor<CommunityForumPostReply>? = null

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CommunityForumPostReply").append(')')
    }

    override fun fromJson(reader: JsonReader): CommunityForumPostReply {
        var id: Long? = null
        var uuid: String? = null
        var senderUuid: String? = null
        var postId: Long? = null
        // These starting values never reach the object: a present key overwrites them, and an
        // absent key leaves its mask bit set so the constructor supplies its own default.
        var body: String? = ""
        var createdAt: String? = ""
        var updatedAt: String? = ""
        var deletedAt: String? = ""
        var senderInfo: CommunityForumPostSenderInfo? = null
        // Starts with every bit set; each recognised key clears its bit, so a set bit means the
        // key was absent and its default must apply.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                id = this.nullableLongAdapter.fromJson(reader)
                mask0 = mask0 and 1.inv()
            }
            1 -> {
                uuid = this.nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 2.inv()
            }
            2 -> {
                senderUuid = this.nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 4.inv()
            }
            3 -> {
                postId = this.nullableLongAdapter.fromJson(reader)
                mask0 = mask0 and 8.inv()
            }
            4 -> {
                // An explicit JSON null is read as null and still clears the bit, so body becomes
                // null rather than falling back to an empty string.
                body = this.nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 16.inv()
            }
            5 -> {
                createdAt = this.nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 32.inv()
            }
            6 -> {
                updatedAt = this.nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 64.inv()
            }
            7 -> {
                deletedAt = this.nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 128.inv()
            }
            8 -> {
                senderInfo = this.nullableCommunityForumPostSenderInfoAdapter.fromJson(reader)
                mask0 = mask0 and 256.inv()
            }
            else -> {
            }
            }
        }
        reader.endObject()
        // 0xFFFFFE00 is -1 with the low nine bits cleared, one per property. Example: an object
        // holding only id and body leaves mask0 at 0xFFFFFFEE, which fails this test, so the
        // defaults constructor sets uuid, senderUuid, postId and senderInfo to null and the three
        // date strings to an empty string.
        return if (mask0 == 0xFFFFFE00.toInt()) {
            // All parameters set.
            CommunityForumPostReply(
                    id = id,
                    uuid = uuid,
                    senderUuid = senderUuid,
                    postId = postId,
                    body = body,
                    createdAt = createdAt,
                    updatedAt = updatedAt,
                    deletedAt = deletedAt,
                    senderInfo = senderInfo
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<CommunityForumPostReply> = this.constructorRef
                    ?: CommunityForumPostReply::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                            String::class.java, String::class.java, Long::class.javaObjectType, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            CommunityForumPostSenderInfo::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Eleven slots: the nine properties, then the mask, then the null marker argument that
            // the defaults constructor's signature requires.
            val constructorArguments = kotlin.arrayOfNulls<Any?>(11)
            constructorArguments[0] = id
            constructorArguments[1] = uuid
            constructorArguments[2] = senderUuid
            constructorArguments[3] = postId
            constructorArguments[4] = body
            constructorArguments[5] = createdAt
            constructorArguments[6] = updatedAt
            constructorArguments[7] = deletedAt
            constructorArguments[8] = senderInfo
            constructorArguments[9] = mask0
            constructorArguments[10] = null
            localConstructor.newInstance(*constructorArguments)
        }
    }

    override fun toJson(writer: JsonWriter, value: CommunityForumPostReply?) {
        // Null is rejected instead of being written as JSON null, so this adapter alone cannot
        // serialise a missing reply.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property goes to its adapter even when null; whether null entries are emitted is
        // up to the writer's own settings.
        writer.beginObject()
        writer.name("id")
        this.nullableLongAdapter.toJson(writer, value.id)
        writer.name("uuid")
        this.nullableStringAdapter.toJson(writer, value.uuid)
        writer.name("sender_uuid")
        this.nullableStringAdapter.toJson(writer, value.senderUuid)
        writer.name("post_id")
        this.nullableLongAdapter.toJson(writer, value.postId)
        writer.name("body")
        this.nullableStringAdapter.toJson(writer, value.body)
        writer.name("created_at")
        this.nullableStringAdapter.toJson(writer, value.createdAt)
        writer.name("updated_at")
        this.nullableStringAdapter.toJson(writer, value.updatedAt)
        writer.name("deleted_at")
        this.nullableStringAdapter.toJson(writer, value.deletedAt)
        writer.name("senderInfo")
        this.nullableCommunityForumPostSenderInfoAdapter.toJson(writer, value.senderInfo)
        writer.endObject()
    }
}
