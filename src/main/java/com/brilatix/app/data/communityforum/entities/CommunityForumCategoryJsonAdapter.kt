/*
 * Converts CommunityForumCategory to and from a JSON object with six keys. fromJson matches each
 * key to a branch through the options table. It decodes id with a boxed Long adapter and the other
 * five keys with one string adapter, clearing one mask bit per key seen. When all six keys are
 * present the primary constructor is used; otherwise a cached reflective handle to Kotlin's
 * defaults constructor receives the mask, so missing properties get 0 or empty strings. toJson
 * emits all six keys in declaration order.
 */
package com.brilatix.app.data.communityforum.entities

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommunityForumCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommunityForumCategory>() {
    /**
     * Indices 0 to 5 follow this order, and each index picks both the branch and the mask bit (1
     * shl index) in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "uuid", "name",
        "created_at", "updated_at", "deleted_at")

    /**
     * javaObjectType gives the boxed Long, so a JSON null decodes to null instead of failing as a
     * primitive long would.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    /**
     * Shared by uuid, name and the three timestamp properties; "uuid" is only the name used in
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * Cached after the first decode that lacks a key; volatile so the handle is visible across
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<CommunityForumCategory>? = null

    override fun fromJson(reader: JsonReader): CommunityForumCategory {
        var localLong: Long? = null
        var localString: String? = null
        var localString1: String? = null
        var localString2: String? = null
        var localString3: String? = null
        var localString4: String? = null
        // Bit n (value 1 shl n) stands for the property at option index n. It is cleared when that
        // key is read, even if its value is null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    localLong = this.longAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    localString = this.stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    localString1 = this.stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    localString2 = this.stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    localString3 = this.stringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    localString4 = this.stringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
            }
        }
        reader.endObject()
        // -64 means the low six bits are all cleared. If only id is absent, mask is -63, bit 0
        // stays set and id becomes 0.
        return if (mask == -64) {
            CommunityForumCategory(localLong, localString, localString1, localString2, localString3,
                localString4)
        } else {
            // Missing fields: go through the synthetic constructor so defaults apply
            val localConstructor: Constructor<CommunityForumCategory> =
                this.constructorRef ?: CommunityForumCategory::class.java.getDeclaredConstructor(
                    Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The six values come first, then the mask, then null for the constructor marker. The
            // parameter list above must match the property types and order exactly, or
            // getDeclaredConstructor throws.
            localConstructor.newInstance(localLong, localString, localString1, localString2,
                localString3, localString4, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CommunityForumCategory?) {
        var localCommunityForumCategory: CommunityForumCategory? = value
        if (localCommunityForumCategory == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Every key is written even when its value is null; whether nulls reach the output
            // depends on the writer's serializeNulls setting.
            writer.beginObject()
            writer.name("id")
            this.longAdapter.toJson(writer, localCommunityForumCategory.id)
            writer.name("uuid")
            this.stringAdapter.toJson(writer, localCommunityForumCategory.uuid)
            writer.name("name")
            this.stringAdapter.toJson(writer, localCommunityForumCategory.name)
            writer.name("created_at")
            this.stringAdapter.toJson(writer, localCommunityForumCategory.createdAt)
            writer.name("updated_at")
            this.stringAdapter.toJson(writer, localCommunityForumCategory.updatedAt)
            writer.name("deleted_at")
            this.stringAdapter.toJson(writer, localCommunityForumCategory.deletedAt)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // 44 is 21 characters of prefix, plus 22 for the class name, plus 1 for the closing
        // parenthesis.
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("CommunityForumCategory").append(')')
        }
    }
}
